/*
 * Serializable holder for the user_name, user_tel and img strings; Lombok @Data adds the
 * accessors.
 */
package com.lorberex.OldStreetManage.other.common.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserInforModel implements Serializable {
    public String user_name;
    public String user_tel;
    public String img;
}
