/*
 * Shared string values used to mark denied permissions, an unknown carrier, and yes or no states.
 */
package com.zenlanex.rtbasiadatacol.entity;

public class Constance {
    public static final String NO_PERMISSION = "permission denied";
    public static final String UNKNOWN_ISP = "未知运营商";
    public static final String TRUE_STATE = "YES";
    public static final String FALSE_STATE = "NO";
}
