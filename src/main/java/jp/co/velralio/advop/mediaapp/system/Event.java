package jp.co.velralio.advop.mediaapp.system;

/**
 * Message passed to a Dispatcher. The id, sub id and prm are set in the constructor and never
 * changed after it.
 */
public class Event
{
    private int mEvId;
    private int mEvSubid;
	private final Object prm;

	/**
	 * 
	 * @param evid event ID
	 * @param evsubid event sub ID
	 * @param prm parameter of any Object type
	 */
	public Event(int evid,int evsubid, Object prm)
	{	mEvId = evid;
        mEvSubid = evsubid;
		this.prm = prm;
	}
	
	public int getEvId()
	{
	    return mEvId;
	}
	public int getEvSubid()
	{
	    return mEvSubid;
	}
	public Object getPrm()
	{
		return (prm);
	}

}
