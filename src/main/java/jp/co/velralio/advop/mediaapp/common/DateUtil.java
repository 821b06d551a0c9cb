/*
 * Turns an RFC 3339 timestamp into a display pair of date and time, laid out by destination and
 * default locale. getTimeFromRFC3339 keeps the first 19 characters, parses them as UTC with
 * android Time and formats them with SimpleDateFormat in UTC. It then swaps a % placeholder for a
 * month or AM/PM string from the resources. getTimeFromRFC3339AddYear calls it and joins the year
 * to the date, before or after it by destination.
 */
package jp.co.velralio.advop.mediaapp.common;

import android.content.res.Resources;
import android.text.format.Time;
import android.util.Pair;
import android.util.TimeFormatException;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.define.Destination;

/**
 * 日付
 */
public class DateUtil {
    /**
     * Oct.20など月送りのための定義
     */
    static final int[] MONTH_NAME_20_SIZE = {
        R.string.txid_scmn_t_jan_20,
        R.string.txid_scmn_t_feb_20,
        R.string.txid_scmn_t_mar_20,
        R.string.txid_scmn_t_apr_20,
        R.string.txid_scmn_t_may_20,
        R.string.txid_scmn_t_jun_20,
        R.string.txid_scmn_t_jul_20,
        R.string.txid_scmn_t_aug_20,
        R.string.txid_scmn_t_sep_20,
        R.string.txid_scmn_t_oct_20,
        R.string.txid_scmn_t_nov_20,
        R.string.txid_scmn_t_dec_20
        };

    /** 
     * AM/PM
     */
    static final int[] AMPM_NAME_20_SIZE = {
        R.string.txid_scmn_t_am_20, 
        R.string.txid_scmn_t_pm_20,
    };

    /**
     * RFC3339形式の日付から、文字列を生成する。
     *
     * @param dateTime RFC3339形式の日付
     * @param destination 仕向け地
     * @param resouce 言語リソース
     * @return 日付(例　01/15)と時間(例 11:00 PM)
     */
    public static Pair<String, String> getTimeFromRFC3339(String dateTime, Destination destination, Resources resouce) {
        // 最初の１９文字(年月日時分秒)だけを取り出し、UTCとして解析する。
        dateTime = dateTime.substring(0, 19);
        // Cutting after the seconds and appending .000Z makes the parser read the fields as UTC,
        // so any offset or fraction is ignored. Example: 2015-10-20T23:05:00+09:00 becomes
        // 2015-10-20T23:05:00.000Z. Input shorter than 19 characters throws
        // StringIndexOutOfBoundsException.
        dateTime += ".000Z";
        Time time = new Time();
        try {
            time.parse3339(dateTime);
        } catch (TimeFormatException e) {
            e.printStackTrace();
            // Unparsable text gives a pair of empty strings rather than an exception.
            return Pair.create("", "");
        }

        String formatedDate = "";
        String formatedTime = "";

        if(Destination.NORTH_AMERICA == destination) {
            // Hours 0 to 11 take the AM string and hours 12 to 23 the PM string; hour 23 gives PM.
            String ampm = resouce.getString(time.hour < 12 ? AMPM_NAME_20_SIZE[0] : AMPM_NAME_20_SIZE[1]);
            String currentLang = Locale.getDefault().toString();

            String dateFormat;
            // Whole locale strings are compared, so the default locale must equal one of these
            // three exactly to get the numeric month/day layout.
            if (Locale.JAPANESE.toString().equals(currentLang) ||
                    Locale.TRADITIONAL_CHINESE.toString().equals(currentLang) ||
                    Locale.SIMPLIFIED_CHINESE.toString().equals(currentLang)) {
                dateFormat = "MM/dd";
            } else {
                // % is not a pattern letter, so SimpleDateFormat keeps it as literal text for the
                // month-name swap below; 2015-10-20 gives % 20.
                dateFormat = "% dd";
            }
            String timeFormat = "hh:mm %";

            // normalize(false) returns UTC milliseconds, and formatToUTCTime also formats in UTC,
            // so the printed fields equal the parsed ones with no local-zone shift.
            long inTimeInMillis = time.normalize(false);
            formatedDate = formatToUTCTime(dateFormat, inTimeInMillis);
            // Oct.20 など。マークで生成してから置き換えを行う。
            formatedDate = formatedDate.replace("%", resouce.getString(MONTH_NAME_20_SIZE[time.month]));
            // Example: 23:05 formats as 11:05 %, and the % becomes the PM string.
            formatedTime = formatToUTCTime(timeFormat, inTimeInMillis).replace("%", ampm);
        } else if(Destination.EUROPE == destination || Destination.ASIA == destination) {
            String currentLang = Locale.getDefault().toString();

            String dateFormat;
            if (Locale.JAPANESE.toString().equals(currentLang) ||
                    Locale.TRADITIONAL_CHINESE.toString().equals(currentLang) ||
                    Locale.SIMPLIFIED_CHINESE.toString().equals(currentLang)) {
                dateFormat = "dd/MM";
            } else {
                dateFormat = "dd %";
            }
            // These destinations use 24-hour time with no AM/PM; example 23:05.
            String timeFormat = "HH:mm";

            long inTimeInMillis = time.normalize(false);
            formatedDate = formatToUTCTime(dateFormat, inTimeInMillis);
            // Oct.20 など。マークで生成してから置き換えを行う。
            formatedDate = formatedDate.replace("%", resouce.getString(MONTH_NAME_20_SIZE[time.month]));
            formatedTime = formatToUTCTime(timeFormat, inTimeInMillis);
        } else {
            // Any other destination gets numeric month/day and 24-hour time whatever the locale,
            // such as 10/20 and 23:05.
            String dateFormat = "MM/dd";
            String timeFormat = "HH:mm";

            long inTimeInMillis = time.normalize(false);
            formatedDate = formatToUTCTime(dateFormat, inTimeInMillis);
            formatedTime = formatToUTCTime(timeFormat, inTimeInMillis);
        }
        return Pair.create(formatedDate, formatedTime);
    }

    /**
     * getTimeFromRFC3339の日付に年を足したものを返す。
     *
     * @param dateTime RFC3339形式の日付
     * @param destination 仕向け地
     * @param resouce 言語リソース
     * @return 年と日付(例　01/15)と時間(例 11:00 PM)
     */
    public static Pair<String, String> getTimeFromRFC3339AddYear(String dateTime, Destination destination, Resources resouce) {

        // １．年取得
        String year = dateTime.substring(0, 4);
        {
            // 最初の１９文字抽出
            dateTime = dateTime.substring(0, 19);
            // The cut and suffixed string is reused below; getTimeFromRFC3339 cuts it back to 19
            // characters and appends .000Z again, so it parses the same way.
            dateTime += ".000Z";
            Time yearTime = new Time();
            try {
                yearTime.parse3339(dateTime);
                SimpleDateFormat df = new SimpleDateFormat("yyyy");
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                // On success the year comes from the parsed UTC time; on parse failure the first
                // four characters taken above remain the year.
                year = df.format(yearTime.normalize(false));
            } catch (TimeFormatException e) {
                e.printStackTrace();
            }
        }

        // ２．月日取得時間取得。
        Pair<String, String> pair = DateUtil.getTimeFromRFC3339(dateTime, destination, resouce);
        String date = pair.first;
        String time = pair.second;

        // ３．年とくっつけ
        if(Destination.NORTH_AMERICA == destination) {

            String currentLang = Locale.getDefault().toString();
            if (Locale.JAPANESE.toString().equals(currentLang) ||
                    Locale.TRADITIONAL_CHINESE.toString().equals(currentLang) ||
                    Locale.SIMPLIFIED_CHINESE.toString().equals(currentLang)) {
                // Example: the Japanese locale gives 10/20/2015; other locales give the month
                // string and day followed by , 2015.
                date = date + "/" + year;
            } else {

                date = date + ", " + year;
            }
        }
        else if(Destination.EUROPE == destination || Destination.ASIA == destination) {
            String currentLang = Locale.getDefault().toString();
            if (Locale.JAPANESE.toString().equals(currentLang) ||
                    Locale.TRADITIONAL_CHINESE.toString().equals(currentLang) ||
                    Locale.SIMPLIFIED_CHINESE.toString().equals(currentLang)) {
                date = date + "/" + year;
            } else {
                date = date + " " + year;
            }
        } else {
            // Other destinations put the year first, as in 2015/10/20.
            date = year + "/" + date;
        }

        return Pair.create(date, time);
    }


    /**
     * 日付フォーマットを受け取りUTCでフォーマットした時間を返す関数。
     *
     * @param format フォーマット(例　"yyyy/MM/dd HH:mm:ss")
     * @param UtcMilliseconds UTC世界標準時間
     * @return フォーマットした時間
     */
    private static String formatToUTCTime(String format, long UtcMilliseconds) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // calls.
        SimpleDateFormat df = new SimpleDateFormat(format);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(UtcMilliseconds);
    }
}
