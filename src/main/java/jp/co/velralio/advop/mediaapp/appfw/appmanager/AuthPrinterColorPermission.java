/*
 * Exposes three boolean printing permissions, for mono, two-color and full-color output;
 * AppManFacade.getPrinterColorPermissionSet returns this type.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager;

public interface AuthPrinterColorPermission {
    public boolean getMonoPermission();

    public boolean getTwoColorPermission();

    public boolean getFullColorPermission();
}
