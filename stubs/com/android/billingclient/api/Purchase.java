// Stand-in for Play Billing's Purchase: one purchase kept as the JSON the store hands out.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    /**
     * The purchase JSON. It is the only field Gson stores when the app saves a purchase, so a
     * purchase read back from the preferences parses it again on first use.
     */
    public String a;
    /**
     * The parsed JSON.
     */
    public transient JSONObject c;

    public Purchase(String json) throws JSONException {
        this.a = json;
        this.c = new JSONObject(json);
    }

    /**
     * The product ids of the purchase.
     */
    public List<String> a() {
        JSONObject json = json();
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    /**
     * 1 purchased, 2 pending (the store's "purchaseState" 4).
     */
    public int b() {
        return json().optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    /**
     * The purchase time in milliseconds.
     */
    public long c() {
        return json().optLong("purchaseTime");
    }

    /**
     * The purchase token.
     */
    public String d() {
        JSONObject json = json();
        return json.optString("token", json.optString("purchaseToken"));
    }

    /**
     * Whether the subscription renews by itself.
     */
    public boolean e() {
        return json().optBoolean("autoRenewing");
    }

    private JSONObject json() {
        if (c == null) {
            try {
                c = new JSONObject(a);
            } catch (JSONException e) {
                c = new JSONObject();
            }
        }
        return c;
    }
}
