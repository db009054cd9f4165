/* Stand-in for QuickSDK (sign-in and billing), which can't be had here: only the members the app calls. */
package com.quicksdk.entity;

/** The order that the app hands the SDK's payment. */
public class OrderInfo {
    private String cpOrderID, goodsName, goodsID, extrasParams, goodsDesc;
    private int count;
    private double amount;

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setCount(int count) { this.count = count; }
    public void setAmount(double amount) { this.amount = amount; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }

    public String getCpOrderID() { return cpOrderID; }
    public int getCount() { return count; }
    public double getAmount() { return amount; }
    public String getGoodsID() { return goodsID; }
    public String getExtrasParams() { return extrasParams; }

    @Override
    public String toString() {
        return "order " + cpOrderID + ": " + count + " x " + goodsName + " (" + goodsID + ") for " + amount;
    }
}
