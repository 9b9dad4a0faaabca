package ralrotro.sensitive;

import java.util.EventObject;

/**
* Class to describe the parameters of a <code>SensitiveAreaEvent</code>.
*/
public class SensitiveAreaEvent
	extends EventObject {
	
	/**
	* Flag concerning whether a <code>SensitiveArea</code> has been entered.
	*/
	public static final int AREA_ENTERED = 0;
	
	/**
	* Flag concerning whether a <code>SensitiveArea</code> has been exited.
	*/
	public static final int AREA_EXITED = 1;
	
	private SensitiveArea area;
	private int id;
	
	private EventObject originalEvent;

	/**
	 * originalEvent may be null, and its class varies: mouse events, or drag events passed to
	 * areaExited.
	 */
	public SensitiveAreaEvent(Object source, int id, SensitiveArea area,
							  EventObject originalEvent){
		super(source);
		this.id = id;
		this.area = area;
		this.originalEvent = originalEvent;
	}
	
	/**
	* Possible return values: AREA_ENTERED, AREA_EXITED.
	*/
	public int getID(){
		return id;
	}
	
	/**
	* The <code>SensitiveArea</code> which has been entered or exited.
	*/
	public SensitiveArea getArea(){
		return area;
	}
	
	/**
	* The event which caused the fire of this <code>SensitiveAreaEvent</code>.
	*/
	public EventObject getOriginalEvent(){
		return originalEvent;
	}
}
