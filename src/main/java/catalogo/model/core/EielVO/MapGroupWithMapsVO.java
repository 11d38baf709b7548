/*
 * Holds a map group's name and title with an untyped Vector of its maps. The constructor sets all
 * three fields, and each setter replaces one.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.util.Vector;

/**
 * Value Object que modela un grupo de mapas con sus mapas.
 * 
 */

public class MapGroupWithMapsVO implements Serializable {
   
	String name;
	String title;
	/**
	 * Stored by reference, so later changes the caller makes to the Vector show through
	 * getVectorMapVO.
	 */
	Vector vectorMapVO;
	
	public String getName() {
	return name;
}

	public String getTitle() {return title;}
	
	public Vector getVectorMapVO(){return vectorMapVO;}
	public void setVectorMapVO(Vector vectorMapVO) {this.vectorMapVO = vectorMapVO;}
    public void setName(String s) { name= s; }
	public void setTitle(String s) { title = s; }
	
	public MapGroupWithMapsVO (String _name, String _title, Vector _vectorMapVO)
	{
		this.name = _name;
		this.title = _title;
		this.vectorMapVO = _vectorMapVO;
		
	}
	
	
	
}
