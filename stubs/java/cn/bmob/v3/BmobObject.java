/*
 * Row fields only, unlike the SDK's savable object.
 */
package cn.bmob.v3;

import java.io.Serializable;

/**
 * Stand-in for the Bmob SDK's base object (the SDK is not served here): the fields that every
 * row of the data file carries.
 */
public class BmobObject implements Serializable {
    private String objectId;
    private String createdAt;
    private String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
