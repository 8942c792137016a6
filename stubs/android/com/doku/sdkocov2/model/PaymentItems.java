// Stand-in for the DOKU payment SDK (not the SDK): written from the app's callers only.
package com.doku.sdkocov2.model;

/** The payment request (cart) handed to {@link com.doku.sdkocov2.DirectSDK}. */
public class PaymentItems {
    private String dataAmount, dataBasket, dataCurrency, dataWords, dataMerchantChain, dataSessionID,
            dataTransactionID, dataMerchantCode, dataImei, mobilePhone, publicKey;
    private boolean production;

    public void setDataAmount(String value) { dataAmount = value; }

    public void setDataBasket(String value) { dataBasket = value; }

    public String getDataBasket() { return dataBasket; }

    public void setDataCurrency(String value) { dataCurrency = value; }

    public void setDataWords(String value) { dataWords = value; }

    public void setDataMerchantChain(String value) { dataMerchantChain = value; }

    public void setDataSessionID(String value) { dataSessionID = value; }

    public String getDataSessionID() { return dataSessionID; }

    public void setDataTransactionID(String value) { dataTransactionID = value; }

    public void setDataMerchantCode(String value) { dataMerchantCode = value; }

    public void setDataImei(String value) { dataImei = value; }

    public String getMobilePhone() { return mobilePhone; }

    public void setMobilePhone(String value) { mobilePhone = value; }

    public String getPublicKey() { return publicKey; }

    public void setPublicKey(String value) { publicKey = value; }

    public void isProduction(boolean value) { production = value; }
}
