/*
 * A two-valued attribute whose plain constants have no string value or ID.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum TraySelectRorR implements PrintAttribute {
    REGULAR,
    RANDOM
}
