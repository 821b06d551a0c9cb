package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute;

/**
 * Document settings status.
 *
 *
 */
public enum OriginalPlacingStatus implements ScanServiceAttribute {
    SET("set"),

    NOT_SET("not_set");

    private String placing;

    /**
     * Constructor.
     *
     * @param placing status of document settings.
     */
    private OriginalPlacingStatus(String placing) {
        this.placing = placing;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Returns the wire string, which is also the key fromString looks up.
        return placing;
    }

    /*
     * (非 Javadoc)
     * @see jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute#getCategory()
     */
    @Override
    public Class<?> getCategory() {
        // This equals OriginalPlacingStatus.class only while no constant declares its own body.
        return this.getClass();
    }

    /*
     * (非 Javadoc)
     * @see jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute#getName()
     */
    @Override
    public String getName() {
        return this.getClass().getSimpleName();
    }

    private static volatile Map<String, OriginalPlacingStatus> states = null;

    static {
        // Runs after the constants are created, so SET and NOT_SET are already non-null when
        // stored.
        states = new HashMap<String, OriginalPlacingStatus>();
        states.put("set", SET);
        states.put("not_set", NOT_SET);
    }

    /**
     * Gets an OriginalPlacingStatus instance equivalent to the state string.
     *
     * @param states the status string.
     * @return OriginalPlacingStatus instance with equivalent state, if it doesn't exist null.
     */
    public static OriginalPlacingStatus fromString(String states) {
        // Unknown strings and null give null, and matching is case-sensitive.
        return OriginalPlacingStatus.states.get(states);
    }
}
