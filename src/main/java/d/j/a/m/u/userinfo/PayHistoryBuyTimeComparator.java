/*
 * Orders PayHistory entries by buy_ts, smallest first.
 */
package d.j.a.m.u.userinfo;

import com.wellevan.shouzhang.base.user.api.PayHistory;

import java.util.Comparator;

public final class PayHistoryBuyTimeComparator implements Comparator {
    public static final PayHistoryBuyTimeComparator INSTANCE = new PayHistoryBuyTimeComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        PayHistory payHistory = (PayHistory) o1;
        PayHistory payHistory2 = (PayHistory) o2;
        // Long.compare avoids the overflow that a subtraction cast to int could cause; for 5 and 9
        // it returns a negative value, putting 5 first.
        return Long.compare(payHistory.buy_ts, payHistory2.buy_ts);
    }
}
