/*
 * Adds nothing to ResBase; ConfirmReceiptObj is an empty nested static class.
 */
package com.solsaza.zzamtoon_n.network.vo;

/**
 * Answer of the receipt check (digitalsignconfirm.iap); its request body is a ConfirmReceiptObj.
 */
public class ResConfirmReceipt extends ResBase {
    public static class ConfirmReceiptObj {
    }
}
