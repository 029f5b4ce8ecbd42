/*
 * Stand-in for the SDK's pay server (billing), which is not rebuilt. It creates orders with ids made
 * at run time and a pay page on this machine, and answers every order as unpaid: only a test's own
 * call to markPaid changes that.
 */
package com.meta.android.mpg.mix.api;

import com.meta.android.mpg.mix.callback.ApiCallback;
import com.meta.android.mpg.mix.model.PayOrder;
import com.meta.android.mpg.payment.model.PayInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayApi {

    private static final PayApi INSTANCE = new PayApi();

    private final Map<String, Boolean> orders = new HashMap<>();

    public static PayApi getInstance() {
        return INSTANCE;
    }

    public synchronized void createOrder(PayInfo info, ApiCallback<PayOrder> callback) {
        if (info.cpOrderId == null || info.price <= 0 || info.productCount <= 0) {
            callback.onFailure(400, "invalid order");
            return;
        }
        PayOrder order = new PayOrder();
        order.orderId = UUID.randomUUID().toString().replace("-", "");
        order.payMethod = new PayOrder.PayMethod();
        order.payMethod.url = "http://localhost/pay?orderId=" + order.orderId
                + "&amount=" + info.price * info.productCount;
        order.payMethod.referer = "http://localhost";
        orders.put(order.orderId, false);
        callback.onSuccess(order);
    }

    public synchronized void queryPayResult(String orderId, ApiCallback<Boolean> callback) {
        Boolean paid = orders.get(orderId);
        if (paid == null) {
            callback.onFailure(404, "order not found");
            return;
        }
        callback.onSuccess(paid);
    }

    public synchronized void markPaid(String orderId) {
        orders.put(orderId, true);
    }
}
