package catalogo.model.core.EielVO;

import java.io.Serializable;

/**
 * Value Object que modela un grupo de mapas.
 * 
 */

public class MapGroupVO implements Serializable {
	private String name;
	private String title;
	
	public String getName() {
		return name;
	}
	public String getTitle() {
		return title;
	}
	
	public MapGroupVO(String _name, String _title)
	{
		this.name = _name;
		this.title = _title;
	}

}
