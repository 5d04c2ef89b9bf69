/*
 * Serializable holder for a name, brand, description and enabled flag, with plain accessors and no
 * checks. The flag starts false and the texts start as null until set. Every non-transient field
 * belongs to the serialized form.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public static final String CLASS_NAME = "com.eltetec.offerwall.a.b0";
    private String name;
    private String brand;
    private String description;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getBrand() {
        return brand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
