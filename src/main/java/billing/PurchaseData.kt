package billing

/** What the app records about a completed store purchase, carried with ResPaymentComplete. */
class PurchaseData
