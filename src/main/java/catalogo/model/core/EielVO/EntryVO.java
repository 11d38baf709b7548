/*
 * Describes one catalogue entry: name, title, metadata id, active flag and two Vectors of WMS
 * layers. Whenever the layer-name Vector is set, through the constructor or its public setter, its
 * elements are joined with commas and the result is cached in capasWMSNames for getCapasWMSNames.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.util.Vector;

/**
 * Value Object que modela una entrada de catálogo.
 * 
 */

public class EntryVO implements Serializable {
   
	String name;
	String title;
	Long idMetadata; 
	boolean active;
	Vector vectorCapasWMSNames;
	Vector vectorCapasWMS;
	/**
	 * Holds a snapshot. If the Vector is edited in place afterwards, this String stays unchanged
	 * until the setter runs again.
	 */
	String capasWMSNames;
	
    
	public String getName() {
		return name;
	}
	
	public Vector getVectorCapasWMSNames() {
		return vectorCapasWMSNames;
	}
	
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setVectorCapasWMSNames(Vector vectorCapasWMSNames) {
		this.vectorCapasWMSNames = vectorCapasWMSNames;
		setCapasWMSNames(vectorCapasWMSNames);
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getCapasWMSNames() {
		return capasWMSNames;
	}
	// Une los nombres de las capas WMS separados por comas
	private void setCapasWMSNames(Vector vectorCapasWMSNames) {
		// The Vector must not be null, because isEmpty is called on it. An empty Vector yields an
		// empty String.
		if (vectorCapasWMSNames.isEmpty()){ 
			capasWMSNames="";
		}
		else
		{
			capasWMSNames=vectorCapasWMSNames.get(0).toString();
			for (int i=1;i<vectorCapasWMSNames.size();i++)
			{
				
				// For the elements "a", "b", "c" this builds "a", then "a,b", then "a,b,c", using
				// each element's toString.
				capasWMSNames=capasWMSNames+","+vectorCapasWMSNames.get(i).toString();
			}
		}
	}
	public String getTitle() {
		return title;
	}
	
	public Vector getVectorCapasWMS() {
		return vectorCapasWMS;
	}
	/**
	 * Leaves capasWMSNames untouched, since that String is derived only from the names Vector.
	 */
	public void setVectorCapasWMS(Vector vectorCapas) {
		
		this.vectorCapasWMS = vectorCapas;
	}
	
	
	 
	public Long getIdMetadata() {
		return idMetadata;
	}
	public void setIdMetadata(Long idMetadata) {
		this.idMetadata = idMetadata;
	}
	
	public EntryVO (String _name, String _title, Long _idMetadata, boolean _active, Vector _vectorCapasWMSNames, Vector _vectorCapasWMS)
	{
		this.name = _name;
		this.title = _title;
		this.idMetadata=_idMetadata;
		this.active = _active;
		this.vectorCapasWMSNames = _vectorCapasWMSNames;
		setCapasWMSNames(this.vectorCapasWMSNames);
		this.vectorCapasWMS = _vectorCapasWMS;
	}
	
	
	
}
