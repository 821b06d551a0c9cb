/*
 * Keeps, for each PDL type, a list of attribute combinations that cannot be used together, and
 * answers which attributes conflict with a given one. The registration methods expand lists of
 * candidate attributes into every one-from-each combination through the inner set's setConfData.
 * The two update methods then rewrite the tray-related combinations in every registered set.
 * getConflictAttr reads the set for one PDL and returns the partners of the given attribute. All
 * state is the mConfList of per-PDL sets, which these methods change in place.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PrintAttribute;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.printer.Punch;
import jp.co.velralio.advop.mediaapp.common.printer.Staple;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;

public class ConflictionDataHolder {

    /**
     * Tag passed to every Logger call in this class and in its inner class.
     */
    static final String CNAME = "ConflictionDataHolder";

    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    /**
     * Holds one entry per PDL type when filled through setConflictionData and
     * addInternalConflictData, since both reuse an existing entry for a PDL before they create a
     * new one.
     */
    List<ConflictionDataSet> mConfList = new ArrayList<ConflictionDataHolder.ConflictionDataSet>();

    // 現在知っている競合データを出力
    public void logAllConfliction() {

        // Each combination is printed between start and end markers; null attributes inside a
        // combination are skipped rather than logged.
        for (ConflictionDataSet conf_pdl : mConfList) {
            Logger.i(CNAME, "pdl:" + conf_pdl.getPdlType().getName());
            List<List<PrintAttribute>> conf_all_list = conf_pdl.getConfData();
            for (List<PrintAttribute> conflict_list : conf_all_list) {
                Logger.i(CNAME, "conflictMod start");
                for (PrintAttribute print : conflict_list) {
                    if (print != null) {
                        Logger.i(CNAME, "conflict:" + print.toString());
                    }
                }

                Logger.i(CNAME, "conflictMod end");
            }
        }
    }

    /**
     * 受け取ったデータを登録・改める.PdlTypeは確認した時にから、それ以外が来た場合は新規登録。PDLが同一の場合は覆す。
     * 
     * @param conflict_list
     *            矛盾させたい印刷属性の集合の入ったList。Attr単独の場合は普通に矛盾させたという意味
     * @param pdl
     *            どのPDL上で矛盾検出するのかを指定
     */
    public void setConflictionData(List<List<List<PrintAttribute>>> conflict_list, PdlType pdl) {

        // pdl must not be null, because toString is called on it before any check.
        Logger.i(CNAME, "setConflictionData:" + pdl.toString());

        // PDL types are matched by reference here, unlike addInternalConflictData, which uses
        // equals; only the first matching set is rewritten.
        for (ConflictionDataSet conf_data : mConfList) {
            // pdlが一緒ならrewrite
            if (conf_data.getPdlType() == pdl) {
                Logger.i(CNAME, "rewrite pdl!!");
                // Clearing first makes this call replace the stored data rather than merge into
                // it. Each element of conflict_list is one group of candidate lists, which is
                // expanded into all of its combinations and appended.
                conf_data.resetConflData();
                conf_data.setPdlType(pdl);
                for (List<List<PrintAttribute>> list : conflict_list) {
                    conf_data.setConfData(list);
                }

                return;
            }
        }

        // new セット
        ConflictionDataSet conf = new ConflictionDataSet();

        // セット
        conf.setPdlType(pdl);
        // Each group is expanded on its own, so combinations never mix lists from two groups; a
        // group with fewer than two lists adds nothing.
        Logger.i(CNAME, "roop start!");
        for (List<List<PrintAttribute>> list : conflict_list) {
            conf.setConfData(list);
        }
        mConfList.add(conf);
    }

    /**
     * 受け取ったデータを登録する.登録済みのPDLの場合は追加し、それ以外が来た場合は新規登録。
     * 
     * @param conflict_list
     *            矛盾させたい印刷属性の集合の入ったList
     * @param pdl
     *            どのPDL上で矛盾検出するのかを指定
     */
    public void addInternalConflictData(List<List<PrintAttribute>> conflict_list, PdlType pdl) {

        Logger.i(CNAME, "addInternalConflictData:" + pdl.toString());

        for (ConflictionDataSet conf : mConfList) {
            // Matched with equals. The set's combination list is returned by reference, so addAll
            // appends the given combinations to it directly, without expansion.
            if (!conf.getPdlType().equals(pdl)) {
                continue;
            }

            List<List<PrintAttribute>> confData = conf.getConfData();
            confData.addAll(conflict_list);
            return;
        }

        // new セット
        ConflictionDataSet conf = new ConflictionDataSet();

        // セット
        conf.setPdlType(pdl);
        // For a new PDL the same argument is instead passed to setConfData, which treats it as
        // candidate lists and stores their cross product; for example [[A],[B,C]] is stored as
        // [A,B] and [A,C].
        conf.setConfData(conflict_list);
        mConfList.add(conf);
    }

    public void updateDpxForbiddenTrayConfliction(List<PaperTray> dpxForbiddenTrays) {

        Logger.i(CNAME, "updateDpxForbiddenTrayInfo");

        // Null or empty input leaves every set unchanged, so the existing tray and print-side
        // combinations stay in place.
        if (null == dpxForbiddenTrays || dpxForbiddenTrays.size() == 0) {
            return;
        }

        for (ConflictionDataSet conf : mConfList) {
            List<List<PrintAttribute>> confDataList = conf.getConfData();
            // Only two-element combinations are examined; any other size is logged as an error and
            // kept.
            for (int i = 0; i < confDataList.size(); i++) {
                List<PrintAttribute> confData = confDataList.get(i);
                if (confData.size() != 2) {
                    Logger.e(CNAME, "updateDpxForbiddenTrayConfliction: invalid list size");
                    continue;
                }
                if ((confData.get(0) instanceof PaperTray && confData.get(1) instanceof PrintSide)
                        || (confData.get(1) instanceof PaperTray && confData.get(0) instanceof PrintSide)) {
                    // トレイと印刷面の組合せを削除
                    Logger.d(CNAME, "dpxForbiddenTray remove: " + confData.get(0) + ", " + confData.get(1));
                    // Removal shifts later entries one place left, so i is decremented to examine
                    // the entry that moved into this index.
                    conf.removeConfData(confData);
                    i--;
                }
            }

            // 両面禁止トレイの組合せの追加
            List<List<PrintAttribute>> addConfList = new ArrayList<List<PrintAttribute>>();

            List<PrintAttribute> dpxPrintSide = new ArrayList<PrintAttribute>();
            // Collects every PrintSide value except ONE_SIDED to pair with each listed tray.
            for (PrintSide printSide : PrintSide.values()) {
                if (printSide == PrintSide.ONE_SIDED) {
                    continue;
                }
                dpxPrintSide.add(printSide);
            }
            List<PrintAttribute> dpxForbiddenAttr = new ArrayList<PrintAttribute>();
            dpxForbiddenAttr.addAll(dpxForbiddenTrays);

            addConfList.add(dpxPrintSide);
            addConfList.add(dpxForbiddenAttr);

            // Expanded into one pair per print side and tray; for example, two sides and three
            // trays append six pairs. They are appended after the removal loop, so that loop never
            // removes them.
            conf.setConfData(addConfList);
        }
    }

    public void updateCommandTrayConfliction(List<PaperTray> commandTrays) {
        Logger.i(CNAME, "updateCommandTrayConfliction");

        if (null == commandTrays || commandTrays.size() == 0) {
            return;
        }

        for (ConflictionDataSet conf : mConfList) {
            List<List<PrintAttribute>> confDataList = conf.getConfData();
            for (int i = 0; i < confDataList.size(); i++) {
                List<PrintAttribute> confData = confDataList.get(i);
                if (confData.size() != 2) {
                    Logger.e(CNAME, "updateCommandTrayConfliction: invalid list size");
                    continue;
                }
                // Matches two-element combinations that pair a tray with a punch or staple value,
                // in either order.
                if (((confData.get(0) instanceof PaperTray)
                        && ((confData.get(1) instanceof Punch) || (confData.get(1) instanceof Staple)))
                        || ((confData.get(1) instanceof PaperTray)
                        && ((confData.get(0) instanceof Punch) || (confData.get(0) instanceof Staple)))) {
                    // 手差しトレイ以外のトレイとパンチ・ステープルの組合せを削除
                    if (confData.get(0) == PaperTray.MANUAL || confData.get(1) == PaperTray.MANUAL) {
                        // Pairs that involve the MANUAL tray are kept; only other tray pairings
                        // are removed, and i is decremented after each removal for the same index
                        // shift as above.
                        continue;
                    }
                    Logger.d(CNAME, "commandTray remove: " + confData.get(0) + ", " + confData.get(1));
                    conf.removeConfData(confData);
                    i--;
                }
            }

            // パンチ機能指定用属性の追加
            List<PrintAttribute> punchList = new ArrayList<PrintAttribute>();
            // NONE is left out of both lists, so only punch and staple values other than NONE are
            // paired with the given trays.
            for (Punch punch : Punch.values()) {
                if (punch == Punch.NONE) {
                    continue;
                }
                punchList.add(punch);
            }

            List<PrintAttribute> stapleList = new ArrayList<PrintAttribute>();
            for (Staple staple : Staple.values()) {
                if (staple == Staple.NONE) {
                    continue;
                }
                stapleList.add(staple);
            }

            // The same tray list feeds both expansions; setConfData builds a fresh list for each
            // combination, so the sharing does not link the stored entries.
            List<PrintAttribute> commandAttr = new ArrayList<PrintAttribute>();
            commandAttr.addAll(commandTrays);

            List<List<PrintAttribute>> addPunchConfList = new ArrayList<List<PrintAttribute>>();
            addPunchConfList.add(punchList);
            addPunchConfList.add(commandAttr);
            // Appends one pair per punch value and tray, then one pair per staple value and tray.
            conf.setConfData(addPunchConfList);

            // ステープル機能指定用属性の追加
            List<List<PrintAttribute>> addStapleConfList = new ArrayList<List<PrintAttribute>>();
            addStapleConfList.add(stapleList);
            addStapleConfList.add(commandAttr);
            conf.setConfData(addStapleConfList);
        }
    }

    /**
     * 受け取った印刷属性から矛盾する印刷属性を調べ上げて返す
     * 
     * @param attr
     *            変えたい印刷属性
     * @param pdl
     *            どのPDL上で矛盾検出するのかを指定
     * @return 矛盾する印刷属性の集合
     */
    public List<PrintAttribute> getConflictAttr(PrintAttribute attr, PdlType pdl) {

        List<PrintAttribute> ret_list = new ArrayList<PrintAttribute>();

        // pdlを確認し、一致したものを返す
        ConflictionDataSet data_set = null;

        // The loop does not stop at a match, so if two sets share a PDL the last one is used;
        // matching is by reference.
        for (ConflictionDataSet conf_data : mConfList) {
            if (conf_data.getPdlType() == pdl) {
                data_set = conf_data;
            }
        }

        // With no set for this PDL the result is an empty list, never null.
        if (data_set == null) {
            Logger.i(CNAME, "no confliction!");
        } else {
            // attrが含まれているListを抽出
            List<List<PrintAttribute>> tmp_attr_list = new ArrayList<List<PrintAttribute>>();
            List<List<PrintAttribute>> conf_all_list = data_set.getConfData();
            for (List<PrintAttribute> conflict_list : conf_all_list) {
                for (PrintAttribute print : conflict_list) {
                    // Attributes are compared by reference; a combination is added once for each
                    // occurrence of attr in it.
                    if (attr == print) {
                        tmp_attr_list.add(conflict_list);
                    }
                }
            }
            // attr以外の属性を返す
            for (List<PrintAttribute> conf_attr_list : tmp_attr_list) {
                for (PrintAttribute conf_attr : conf_attr_list) {
                    if (attr != conf_attr) {
                        ret_list.add(conf_attr);
                    }
                }
            }
        }

        return ret_list;
    }

    // 各PDLのConflictionSet
    private class ConflictionDataSet {

        private PdlType mPdlType = null;
        private List<List<PrintAttribute>> mConflictionList;

        public ConflictionDataSet() {
            mPdlType = null;
            mConflictionList = new ArrayList<List<PrintAttribute>>();
        }

        /**
         * 各リストから1つずつ選んだ全ての組合せを矛盾データとして追加する
         * 
         * @param attrList
         *            組合せ元となる印刷属性のリストのリスト
         */
        public void setConfData(List<List<PrintAttribute>> attrList) {

            // Nothing is added for null input or for a single list. process_num acts as a
            // mixed-radix counter with one digit per list, and the last digit changes fastest.
            if (attrList != null && attrList.size() > 1) {

                int process_num[] = new int[attrList.size()];
                // check処理番号を初期化
                for (int i = 0; i < process_num.length; i++) {
                    process_num[i] = 0;
                }

                boolean continu = true;
                while (continu) {
                    if (attrList.size() == 0) {
                        Logger.i(CNAME, "attrList is 0!");
                        break;
                    }
                    List<PrintAttribute> setList = new ArrayList<PrintAttribute>();

                    // 組み合わせを完成
                    for (int i = 0; i < process_num.length; i++) {
                        // Every inner list must be non-empty; an empty one makes this get throw
                        // IndexOutOfBoundsException on the first pass.
                        setList.add(attrList.get(i).get(process_num[i]));
                    }

                    // リストにセット
                    mConflictionList.add(setList);

                    // 最後のリストの添字を進める
                    process_num[process_num.length - 1]++;

                    // process_num確認。上限に達していたら一つ前の添字を繰り上げる。
                    for (int j = attrList.size() - 1; j > 0; j--) {

                        // 添字が上限に達していたら一つ前の添字を1進めて0に戻す
                        if (process_num[j] == attrList.get(j).size()) {
                            // Carry: when a digit reaches its list's size it resets to 0 and the
                            // digit to its left advances. With lists [A,B] and [X,Y,Z], the
                            // counter [0,3] becomes [1,0] and later [1,3] becomes [2,0], storing
                            // AX, AY, AZ, BX, BY, BZ in that order.
                            process_num[j - 1]++;
                            process_num[j] = 0;
                        }

                        // 先頭のリストの添字が上限に達したら終了
                        if (process_num[0] == attrList.get(0).size()) {
                            // The first digit reaching its list's size means every combination has
                            // been produced.
                            Logger.i(CNAME, "finish!");
                            continu = false;
                            break;
                        }
                    }
                }

            }
        }

        /**
         * 指定した組合せを矛盾データから削除する
         * 
         * @param removeList
         *            削除する組合せ
         */
        public void removeConfData(List<PrintAttribute> removeList) {
            // Removes the first combination equal to removeList under List.equals, which need not
            // be the same instance.
            mConflictionList.remove(removeList);
        }

        public List<List<PrintAttribute>> getConfData() {
            // Returns the live list, so addInternalConflictData and the update methods change the
            // stored data through it.
            return mConflictionList;
        }

        public void setPdlType(PdlType pdlType) {
            mPdlType = pdlType;
        }

        public PdlType getPdlType() {
            return mPdlType;
        }

        public void resetConflData() {
            mConflictionList.clear();
        }
    }
}
