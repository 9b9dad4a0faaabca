package ralrotro.sensitive;

/**
* Possible interface method to listen on <code>SensitiveAreaEvent</code>s.
*/
public interface SensitiveAreaListener {
	
	/**
	* Enables listening on <code>SensitiveAreaEvent</code>s to list on 
	* entered <code>SensitiveArea</code>s.
	*/
	public void sensitiveAreaEntered(SensitiveAreaEvent event);
	
	/**
	* Enables listening on <code>SensitiveAreaEvent</code>s to list on 
	* exited <code>SensitiveArea</code>s.
	*/
	public void sensitiveAreaExited(SensitiveAreaEvent event);
}
