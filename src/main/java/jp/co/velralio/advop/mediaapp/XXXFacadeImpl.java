/*
 * Implements the XXXFacade lifecycle methods init, prepare and xxxExec as empty bodies that do
 * nothing.
 */
package jp.co.velralio.advop.mediaapp;

public class XXXFacadeImpl implements XXXFacade {

    @Override
    public void init(final FacadeSet facadeSet) {
    }

    @Override
    public void prepare() {
    }

    @Override
    public void xxxExec() {
    }

}
