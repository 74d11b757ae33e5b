/*
 * Holds state code strings for a device's mgmtState and resourceState fields.
 */
package com.ai.bss.terminal.constant;

public class TerminalConsts {

    /** mgmtState：停用 */
    public final static String RESOURCE_STATUS_DISABLE = "701005002";

    /** resourceState：离线 */
    public final static String RESOURCE_STATUS_OFFLINE = "701006002";
}
