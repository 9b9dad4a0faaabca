package ralrotro.sensitive;

import java.util.Iterator;
import java.util.Vector;

/**
* <code>SensitiveArea</code> is an abstract class containing abstract descriptions
* and a little of favor behaviour for implementing <code>SensitiveArea</code>s 
* in <code>MotionSensitivePanel</code>. Implantations should mainly define
* the region by describing the <code>contains(int x, int y)</code> method.
*/
public abstract class SensitiveArea 
	implements SensitiveAreaListener {

	/**
	* The <code>SensitiveAreaListener</code> objects are organized in this list.
	*/
	private Vector listeners = new Vector();
	/**
	* The region can be enabled and disabled with this attribute.
	*/
	private boolean isEnabled = true;
	
	/**
	* Check whether a position contains in this <code>SensitiveArea</code>.
	* This method can contain simply a convex or concave <code>Polynom</code>
	* as a bounds or can be a view more flexible test like for an correlation
	* to an examplar <code>Pattern</code> for a decision.
	*/
	public abstract boolean contains(int x, int y);
	
	/**
	* This method can enable or disable the <code>SensitiveArea</code>.
	* A disabled area (method <code>contains</code> always returns 
	* <code>false</code>) could not be seem as omitted <code>SensitiveArea</code>
	* in the notification process of a <code>SensitiveAreaEvent</code> 
	* <code>getAreaCount()</code> of the <code>MotionSensitivePanel</code>
	* nevertheless gives back the regular sizeof the <code>SensitiveArea</code>
	* within the <code>Vector</code> of concerned regions.
	*/
	public void setEnabled(boolean isEnabled){
		this.isEnabled = isEnabled;
	}
	
	public boolean isEnabled(){
		return isEnabled;
	}
	
	public void addSensitiveAreaListener(SensitiveAreaListener l){
		listeners.add(l);
	}
	
	public void removeSensitiveAreaListener(SensitiveAreaListener l){
		listeners.remove(l);
	}
	
	/**
	* <code>SensitiveArea</code>s are notifiable as a <code>SensitiveAreaListener</code>
	* by its container object.
	* Implantations should implement replacing a expensive method like
	* a structural composition of <code>SensitiveArea</code> to group children.
	* This can be done by the notification mechanism: instead of changing members
	* of a <code>SensitiveArea</code> group in the case of activation and 
	* deactivation, the regions could be notified by enabling and disabling 
	* themselves in flag fields according to entering and exiting the group 
	* <code>SensitiveArea</code>.
	* This higher the effort in coordinating the groups it lowers the
	* necessity for change time consuming organizations of attachments
	* in the case of an active region.
	* In some cases this may be suiting to the reuse of <code>SensitiveArea</code>s 
	* over different region groups which should be uses along the notification to 
	* the <code>MouseMotionListener</code>s of the <code>MotionSensitive</code> 
	* panel. 
	*/
	public void sensitiveAreaEntered(SensitiveAreaEvent event){
		fireSensitiveAreaEvent(event);
	}
	
	/**
	* <code>SensitiveArea</code>s are notifiable as a <code>SensitiveAreaListener</code>
	* by its container object.
	* Implantations should implement replacing a expensive method like
	* a structural composition of <code>SensitiveArea</code> to group children.
	* This can be done by the notification mechanism: instead of changing members
	* of a <code>SensitiveArea</code> group in the case of activation and 
	* deactivation, the regions could be notified by enabling and disabling 
	* themselves in flag fields according to entering and exiting the group 
	* <code>SensitiveArea</code>.
	* This higher the effort in coordinating the groups it lowers the
	* necessity for change time consuming organizations of attachments
	* in the case of an active region.
	* In some cases this may be suiting to the reuse of <code>SensitiveArea</code>s 
	* over different region groups which should be uses along the notification to 
	* the <code>MouseMotionListener</code>s of the <code>MotionSensitive</code> 
	* panel. 
	*/
	public void sensitiveAreaExited(SensitiveAreaEvent event){
		fireSensitiveAreaEvent(event);
	}
	
	/**
	* Forwards the event to the listeners of this area.
	*/
	protected void fireSensitiveAreaEvent(SensitiveAreaEvent evt){
		
		Iterator iter = listeners.iterator();
		
		int id = evt.getID();
		
		while(iter.hasNext()){
			SensitiveAreaListener l = (SensitiveAreaListener)iter.next();
			if(id == SensitiveAreaEvent.AREA_ENTERED){
				l.sensitiveAreaEntered(evt);
			}
			else if(id == SensitiveAreaEvent.AREA_EXITED){
				l.sensitiveAreaExited(evt);
			}
		}
	}
}
