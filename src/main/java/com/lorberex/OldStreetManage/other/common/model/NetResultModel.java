/*
 * Serializable holder for the integer result of a network reply.
 */
package com.lorberex.OldStreetManage.other.common.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class NetResultModel implements Serializable {
    public int result;
}
