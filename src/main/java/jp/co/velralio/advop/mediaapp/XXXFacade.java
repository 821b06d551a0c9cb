package jp.co.velralio.advop.mediaapp;

/**
 * Template of a facade: the lifecycle of Facade and one operation.
 */
public interface XXXFacade extends Facade {

    /**
     * Runs the facade's operation.
     */
    public void xxxExec();
}
