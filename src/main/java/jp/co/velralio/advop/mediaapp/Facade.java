package jp.co.velralio.advop.mediaapp;

/**
 * Lifecycle shared by every facade. MediaAppFactory calls init on each facade with the whole set,
 * then prepare on each, in the order the facades depend on one another.
 */
public interface Facade {

    /**
     * Keeps the set and creates what the facade needs. Other facades of the set may be reached from
     * here, so the ones it uses must have been initialised before.
     *
     * @param facadeSet the set of all facades
     */
    public void init(FacadeSet facadeSet);

    /**
     * Starts the facade once every facade of the set is initialised.
     */
    public void prepare();
}
