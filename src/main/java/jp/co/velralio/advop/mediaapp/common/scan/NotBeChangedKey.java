/*
 * Wraps a list of strings as a scan job attribute whose category is its own class and whose name
 * is that class's simple name. getInstance is the public way to build one, and it turns a null
 * list into no attribute at all.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttribute;

/**
 * Fixed parameter change
 *
 *
 */
public final class NotBeChangedKey implements ScanJobAttribute {
    private final List<String> value;

    /**
     * インスタンス取得
     *
     * @param value 固定文字を変更させないようにする制御
     * @return インスタンス
     */
    public static NotBeChangedKey getInstance(List<String> value) {
        // A null list yields null rather than an instance, so any instance built here always holds
        // a non-null list.
        return value == null ? null : new NotBeChangedKey(value);
    }

    /**
     * インスタンスの生成
     *
     * @param value 固定文字を変更させないようにする制御
     */
    NotBeChangedKey(List<String> value) {
        // Stores the caller's list reference as given, so later changes to that list show through
        // getValue.
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return NotBeChangedKey.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Derived from the class, so renaming the class changes this name.
        return NotBeChangedKey.class.getSimpleName();
    }

    /**
     * @return value
     */
    public List<String> getValue() {
        return value;
    }

}
