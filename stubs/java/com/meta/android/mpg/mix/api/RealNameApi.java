/*
 * Stand-in for the SDK's real-name server, which is not rebuilt. It checks the name and the resident
 * ID number itself (birth date, check digit) and answers 200 for a new verification, 500 when the
 * current account is already verified and 400 with a message otherwise.
 */
package com.meta.android.mpg.mix.api;

import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.mix.account.AccountManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RealNameApi {

    private static final RealNameApi INSTANCE = new RealNameApi();

    public static RealNameApi getInstance() {
        return INSTANCE;
    }

    public RealNameResult verify(String idNumber, String realName) {
        if (AccountManager.getInstance().getCurrentUser().realNamed) {
            return new RealNameResult(500, "已实名认证");
        }
        if (!realName.matches("\\p{IsHan}+(·\\p{IsHan}+)*")) {
            return new RealNameResult(400, "姓名有误");
        }
        if (!isIdNumber(idNumber.toUpperCase(Locale.US))) {
            return new RealNameResult(400, "身份证号有误");
        }
        return new RealNameResult(200, "认证成功");
    }

    private static boolean isIdNumber(String id) {
        if (id.matches("\\d{15}")) {
            return isPastDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]") || !isPastDate(id.substring(6, 14))) {
            return false;
        }
        // ISO 7064 MOD 11-2: weight 2^(17-i) mod 11 for the i-th digit.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static boolean isPastDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
