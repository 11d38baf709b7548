/*
 * Holds the name, title and layer Vector of an INSPIRE group; the constructor sets all three and
 * no setter changes them.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.util.Vector;

/**
 * Value Object que modela un grupo INSPIRE con sus capas (LayerCVO).
 * 
 */

public class GroupInspireVO implements Serializable {
	private String name;
	private String title;
	private Vector vectorLayersCVO;
	
	public String getName() {
		return name;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Gives back the same Vector the constructor got, not a copy.
	 */
	public Vector getVectorLayersCVO() {
		return vectorLayersCVO;
	}
	
	public GroupInspireVO(String _name, String _title, Vector _vectorLayersCVO)
	{
		this.name = _name;
		this.title = _title;
		this.vectorLayersCVO = _vectorLayersCVO;
	}

}
