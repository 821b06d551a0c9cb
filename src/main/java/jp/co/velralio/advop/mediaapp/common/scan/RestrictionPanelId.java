package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttribute;

/**
 * Restriction panel id.
 */
public final class RestrictionPanelId implements ScanJobAttribute {
    /**
     * setting value.
     */
    private final List<String> value;

    /**
     * Gets instance.
     *
     * @param value restriction panel ids.
     * @return instance, or null if value is null.
     */
    public static RestrictionPanelId getInstance(List<String> value) {
        // A null list yields null instead of an instance.
        return value == null ? null : new RestrictionPanelId(value);
    }

    /**
     * Constructor.
     *
     * @param value restriction panel ids.
     */
    RestrictionPanelId(List<String> value) {
        // The list is kept as given, so changes the caller makes later show through getValue.
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return RestrictionPanelId.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // The name is the simple name of the same class reported as the category.
        return RestrictionPanelId.class.getSimpleName();
    }

    /**
     * @return value
     */
    public List<String> getValue() {
        return value;
    }

}
