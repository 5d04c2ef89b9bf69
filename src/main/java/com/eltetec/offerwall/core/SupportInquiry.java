/*
 * Bundles one support inquiry's category, app key, sender name, phone, email and text into a fixed
 * object. The constructor sets every field once without checks, so a null argument comes back
 * unchanged from its getter.
 */
package com.eltetec.offerwall.core;

/** One inquiry as the contact form builds it. */
public class SupportInquiry {
    private final String category, appKey, userName, phone, email, content;

    public SupportInquiry(String category, String appKey, String userName, String phone, String email, String content) {
        this.category = category;
        this.appKey = appKey;
        this.userName = userName;
        this.phone = phone;
        this.email = email;
        this.content = content;
    }

    public String getCategory() { return category; }
    public String getAppKey() { return appKey; }
    public String getUserName() { return userName; }
    public String getPhone() { return phone; }
    public String getEmail() { return email; }
    public String getContent() { return content; }
}
