package jp.co.velralio.advop.mediaapp.common;

import java.math.BigDecimal;

import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class NumberEditor {
	// class name
	public static final String CNAME = "NumberEditor";
	// decimal is not exist
	public static final int NOT_DECIMAL = 0;
	// value of sizing value is xx.x format
	public static final int DECIMAL1 = 1;
	// value of sizing value is xx.xx format
	public static final int DECIMAL2 = 2;

	/**
	 * Tenths of a millimetre per inch. Values from convertStr2Int are hundredths of a mm, so value
	 * / 254 gives tenths of an inch.
	 */
	private static final long DENOMINATOR = 254;

	/**
	 * Converts String to int
	 *
	 * @param size
	 *            String format ex)"100.00", "99999"
	 * @return size(int) 100*size ex)10000, 9999900
	 */

	public static int convertStr2Int(String size) {
		int value = 0;

		// Limit -1 keeps a trailing empty part, so "100." gives a zero-length fraction, which
		// falls to default and adds 0. A null size throws here, outside the try.
		String[] split_array = size.split("\\.", -1);

		try {
		    //Cut out comma when the digits are separated by a comma
	        split_array[0] = split_array[0].replace(",", "");

			int integer_part = Integer.parseInt(split_array[0]);
			int decimal_part = 0;

			if (split_array.length > 1) {
				// Three fraction digits are truncated, not rounded. Four or more are ignored
				// entirely: "1.2345" gives 100.
				switch (split_array[1].length()) {
				case 1: // x.x ex)100.5 ->decimal_part=50
					decimal_part = Integer.parseInt(split_array[1]) * 10;
					break;
				case 2: // x.xx ex)100.25 ->decimal_part=25
					decimal_part = Integer.parseInt(split_array[1]);
					break;
				case 3: // x.xxx ex)100.255 ->decimal_part=25
					decimal_part = Integer.parseInt(split_array[1]) / 10;
					break;
				default:
					break;
				}
			}

			value = 100 * integer_part + decimal_part;
		} catch (NumberFormatException e) {
		}

		return value;
	}

	/**
	 * Converts millimeter to inch
	 *
	 * @param size
	 *            String format ex)"100.00", "99999"
	 * @param digit_num
	 *            Decimal digits
	 * @return converted inch string
	 */
	// With round off processing
	public static String convertMM2INCH(String size, int digit_num) {

		// Convert to int 100 times different and represent two digits after the
		// decimal point
		int value = convertStr2Int(size);
		String point = ".";
		StringBuilder inch_sb = new StringBuilder();

		// Zero, negative or unparseable input always gives "0". An unsupported digit_num gives "".
		if (value > 0) {
			int inch_val = 0;

			switch (digit_num) {
			case 0: // xxx.xx -> xx
				// Rounds to tenths, then truncates. For "297.00": (29700 + 127) / 254 = 117, and
				// 117 / 10 = 11.
				inch_sb.append((int) ((value + DENOMINATOR / 2) / DENOMINATOR) / 10);
				break;

			case 1: // xxx.xx -> xx.x
				// For "210.00": (21000 + 127) / 254 = 83, giving "8.3". A single digit is padded
				// so that 5 becomes "0.5".
				inch_val = (int) ((value + DENOMINATOR / 2) / DENOMINATOR);
				inch_sb.append(inch_val);

				if (inch_sb.length() == 1)
					inch_sb.insert(0, "0");

				inch_sb.insert(inch_sb.length() - 1, point);
				break;

			case 2: // xxx.xx -> xxx.xx
				// Scaling by 10 gives hundredths of an inch. "210.00" gives 827 and then "8.27".
				// Padding to three digits makes 5 become "0.05".
				inch_val = (int) ((value * 10 + DENOMINATOR / 2) / DENOMINATOR);
				inch_sb.append(inch_val);

				if (inch_sb.length() == 1) {
					inch_sb.insert(0, "00");
				} else if (inch_sb.length() == 2) {
					inch_sb.insert(0, "0");
				}

				inch_sb.insert(inch_sb.length() - 2, point);
				break;

			default:
				break;
			}
		} else {
			inch_sb.append("0");
		}

		return new String(inch_sb);
	}

	public static String convertMM2INCHRoundUp(String size, int digit_num) {
		// Convert to int 100 times different and represent two digits after the decimal point
		int value = convertStr2Int(size);
		String point = ".";
		StringBuilder inch_sb = new StringBuilder();
		if (value > 0) {
			int inch_val = 0;
			switch (digit_num) {
				case 0: // xxx.xx -> xx
					// Ceiling division to whole inches: adding 2539 before dividing by 2540 rounds any remainder up.
					inch_sb.append((int) ((value + DENOMINATOR * 10 - 1) / (DENOMINATOR * 10)));
					break;
				case 1: // xxx.xx -> xx.x
					inch_val = (int) ((value + DENOMINATOR - 1) / DENOMINATOR);
					inch_sb.append(inch_val);
					if (inch_sb.length() == 1) inch_sb.insert(0, "0");
					inch_sb.insert(inch_sb.length() - 1, point);
					break;
				case 2: // xxx.xx -> xxx.xx
					inch_val = (int) ((value * 10 + DENOMINATOR - 1) / DENOMINATOR);
					inch_sb.append(inch_val);
					if (inch_sb.length() == 1) {
						inch_sb.insert(0, "00");
					} else if (inch_sb.length() == 2) {
						inch_sb.insert(0, "0");
					}
					inch_sb.insert(inch_sb.length() - 2, point);
					break;
				default:
					break;
			}
		}else {
			inch_sb.append("0");
		}
		return new String(inch_sb);
	}

	/**
	 * Converts inch to millimeter
	 *
	 * @param size
	 *            String format ex)"999.99"
	 * @param digit_num
	 *            Decimal digits
	 * @return converted millimeter inch string
	 */
	public static String convertINCH2MM(String size, int digit_num) {
		// Convert to int 100 times different and represent two digits after the
		// decimal point
		int value = convertStr2Int(size);
		String point = ".";
		StringBuilder inch_sb = new StringBuilder();

		if (value != 0) {
			int inch_val = 0;

			switch (digit_num) {
			case 0: // xxx.xx -> xxxx
				// value is in hundredths of an inch. For "8.50": 850 * 2540 / 10000 = 215 mm.
				// Cases 1 and 2 give 2159 ("215.9") and 21590 ("215.90"). All cases truncate.
				inch_val = (value * 2540) / 10000;
				inch_sb.append(inch_val);
				break;

			case 1: // xxx.xx -> xxxxx.x
				inch_val = (value * 2540) / 1000;
				inch_sb.append(inch_val);
				inch_sb.insert(inch_sb.length() - 1, point);
				break;

			case 2: // xxx.xx -> xxxx.xx
				inch_val = (value * 2540) / 100;
				inch_sb.append(inch_val);
				inch_sb.insert(inch_sb.length() - 2, point);
				break;

			default:
				break;
			}
		} else {
			inch_sb.append("0");
		}

		return new String(inch_sb);
	}

	/**
	 * Insert decimal(aligned to the right) after converting to int sizing_value
	 *
	 * @param size
	 *            String format ex)"99,999", "999.99"
	 * @param digit_num
	 *            Decimal digits
	 * @return inch string with decimal
	 */
	public static String insertDecimalPoint(String size, int digit_num) {
		// Convert to int 100 times different and represent two digits after the
		// decimal point
		int value = convertStr2Int(size);
		StringBuffer sb = new StringBuffer();

		// Zero or unparseable input gives "", not "0".
		if (value != 0) {

			switch (digit_num) {
			case 0:
				return String.valueOf(value / 100);

			case 1:
				// Drops the hundredths digit without rounding.
				value = value / 10;
				if (value < 10)
					sb.append("0");

				sb.append(value);
				sb.insert(String.valueOf(sb).length() - 1, ".");
				break;

			case 2:
				if (value < 10) {
					sb.append("00");
				} else if (value < 100) {
					sb.append("0");
				}

				sb.append(value);
				sb.insert(String.valueOf(sb).length() - 2, ".");
				break;

			default:
				break;
			}
		}

		return new String(sb);
	}

	public static boolean isNumber(String num) {
		boolean rtn = false;

		if (num != null) {
			Logger.d(CNAME, "[DEBUG]num:" + num);
			try {
				// The presence of "." alone picks the parser. "99999999999" fails as an int and
				// returns false.
				if (num.indexOf(".") == -1) {
					// Integer type
					Integer.parseInt(num);
				} else {
					// Double type
					Double.parseDouble(num);
				}

				rtn = true;
			} catch (NumberFormatException e) {
			}
		}
		Logger.d(CNAME, "[DEBUG]rtn:" + rtn);

		return rtn;
	}

	public static int getDecimal(String num) {
		int rtn = 0;

		try {
			Double dNum = Double.parseDouble(num);

			// Expects step strings such as "1" or "0.1". Any other number gives DECIMAL2, and an
			// unparseable one gives NOT_DECIMAL. A null num throws, because only
			// NumberFormatException is caught.
			if (dNum == 1.0) {
				rtn = NOT_DECIMAL;
			} else if (dNum == 0.1) {
				rtn = DECIMAL1;
			} else {
				rtn = DECIMAL2;
			}
		} catch (NumberFormatException e) {
		}

		return rtn;
	}

	public static String convertMM2INCHForMax(double mm) {

		// mm * 10000 / 254 is thousandths of an inch. For 215.9 mm, roundOff gives 8500, which
		// becomes "8.50". Max rounds down.
		BigDecimal inch = new BigDecimal(roundOff((long) (mm * 10000))); // convert inch and
		BigDecimal converter = new BigDecimal(1000); // 小数第2位表示用
		BigDecimal result = inch.divide(converter, 2, BigDecimal.ROUND_DOWN);

		return result.toString();
	}

	public static String convertMM2INCHForMin(double mm) {

		BigDecimal inch = new BigDecimal(roundOff((long) (mm * 10000))); // convert inch and
		BigDecimal converter = new BigDecimal(1000); // 小数第2位表示用
		// ROUND_UP rounds away from zero, so 8.501 becomes "8.51".
		BigDecimal result = inch.divide(converter, 2, BigDecimal.ROUND_UP);

		return result.toString();
	}

	public static String convertMM2INCH(double mm, int digit_num) {

	    // For 210 mm at 2 digits: 2100000 / 254 rounds to 8268, and dividing by 1000 half-up gives
	    // "8.27".
	    double valueInch = mm*100*Math.pow(10,digit_num);

	    BigDecimal inch = new BigDecimal(roundOff((long)valueInch));
		BigDecimal converter = new BigDecimal(Math.pow(10,digit_num)*10);
		BigDecimal result = inch.divide(converter,digit_num,BigDecimal.ROUND_HALF_UP);

        return result.toString();
	}

    /**
     * For positive input this is numerator / 254 rounded half up: floor(n / 127) is computed, and
     * then (1 + d) / 2. r_m is always 0 here, so the loop never runs.
     */
    private static long roundOff(long numerator){

        final long denominator = 127;
        long b_l = 0;//interlock Bottom value
        long b_h = denominator;//interlock top value
        long d = 0;//quotient

        if(numerator <= 0){
            d = (2 * numerator) / (b_h * 2);
        }else{
            d = numerator / denominator;
            long r_p = numerator % b_h * 2;//rem(plus)
            long r_m = b_l * d;//rem(minus)
            if(r_p < r_m){
                for(d -= 1,r_m -= r_p; r_m > b_h * 2; d -= 1, r_m -= b_h * 2);
            }
        }
        return (1 + d) / 2;
    }

    public static String roundUp(String size, int digit_num) {
        String rtn = null;
        // Null or unparseable input throws. A digit_num other than 0 to 2 returns null.
        double value = Double.valueOf(size);

        switch(digit_num){
        case 0: //xx
            rtn = insertDecimalPoint(String.valueOf((double)Math.round(value)), 0);
            break;
        case 1: //x.x
            rtn = String.valueOf((double)Math.round(value*10)/10);
            break;
        case 2: //x.xx
            rtn = String.valueOf((double)Math.round(value*100)/100);
            break;
        }

        return rtn;
    }
}
