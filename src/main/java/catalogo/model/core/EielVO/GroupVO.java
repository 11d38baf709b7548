/*
 * Holds a group's name, title, metadata id and an untyped Vector of its entries. The constructor
 * sets all four fields and each setter replaces one.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.util.Vector;

/**
 * Value Object que modela un grupo con sus entradas.
 * 
 */

public class GroupVO implements Serializable {
   
	String name;
	Long idMetadata;
	String title;
	/**
	 * These fields have no modifier, so same-package classes can reach them directly. The Vector
	 * is stored by reference.
	 */
	Vector vectorEntradasVO;
	
	public String getName() {
	return name;
}

	public String getTitle() {return title;}
	
	public Vector getVectorEntradasVO(){return vectorEntradasVO;}
    public void setName(String s) { name= s; }
	public void setTitle(String s) { title = s; }
	public void setVectorEntradasVO(Vector vectorEntradasVO) {
		this.vectorEntradasVO = vectorEntradasVO;
	}

	
	 
	public Long getIdMetadata() {
		return idMetadata;
	}

	public void setIdMetadata(Long idMetadata) {
		this.idMetadata = idMetadata;
	}
	
	public GroupVO (String _name, String _title, Long _idMetadata, Vector _vectorEntradasVO)
	{
		this.name = _name;
		this.title = _title;
		this.idMetadata = _idMetadata;
		this.vectorEntradasVO = _vectorEntradasVO;
		
	}
	
	
	
}
