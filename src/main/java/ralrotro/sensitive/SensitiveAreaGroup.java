package ralrotro.sensitive;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
* A <code>SensitiveAreaGroup</code> can be used to add more complex
* <code>SensitiveArea</code>s to a <code>MotionSensitivePanel</code>.
*/
public class SensitiveAreaGroup
	extends SensitiveArea {
		
	private Collection children;
	
	/**
	* This constructor creates <code>SensitiveAreaGroup</code> with some
	* default dimension of the <code>SensitiveArea</code> collection.
	*/
	public SensitiveAreaGroup(){
		super();
		
		children = new Vector(5, 5);
	}
	
	/**
	* A position is contained if any child contains it.
	*/
	public boolean contains(int x, int y){
		Iterator iter;
		if(isEnabled()){
			iter = children.iterator();
		
			while(iter.hasNext()){
				if(((SensitiveArea)iter.next()).contains(x, y)){
					return true;
				}
			}
		}
		return false;
	}
	
	public void addChild(SensitiveArea child){
		// Duplicate children are ignored, so each child is tested once.
		if(!children.contains(child)){
			children.add(child);
		}
	}
	
	public void removeChild(SensitiveArea child){
		if(children.contains(child)){
			children.remove(child);
		}
	}
}
