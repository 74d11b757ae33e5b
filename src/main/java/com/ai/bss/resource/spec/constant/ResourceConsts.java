/*
 * Holds long protocol codes as compile-time constants. Java inlines them into the classes that use
 * them, so changing a value means recompiling those classes.
 */
package com.ai.bss.resource.spec.constant;

/**
 * 产品的物理协议（701001001 MQTT 为默认）
 */
public class ResourceConsts {

    public final static long PHYSICAL_PROTOCOL_MODBUS = 701001002L;
    public final static long PHYSICAL_PROTOCOL_HTTP = 701001003L;
    public final static long PHYSICAL_PROTOCOL_JT808 = 701001004L;
    public final static long PHYSICAL_PROTOCOL_CHARGE = 701001005L;
    public final static long PHYSICAL_PROTOCOL_OPCUA = 701001006L;
    public final static long PHYSICAL_PROTOCOL_IEC104 = 701001007L;
}
