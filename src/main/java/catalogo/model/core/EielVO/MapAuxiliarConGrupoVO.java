package catalogo.model.core.EielVO;

import catalogo.model.core.VO.MapVO;

/**
 * Value Object que modela un mapa junto con el nombre y el título de su grupo.
 * 
 */

public class MapAuxiliarConGrupoVO extends MapVO {
	private String groupName;
	private String groupTitle;
	
	public String getGroupName() {
		return groupName;
	}
	public String getGroupTitle() {
		return groupTitle;
	}
	
	public MapAuxiliarConGrupoVO(String _name, String _title, String _abstractText, Long _idMetadata,
			String _keyword, String _groupName, String _groupTitle)
	{
		super(_name, _title, _abstractText, _idMetadata, _keyword);
		this.groupName = _groupName;
		this.groupTitle = _groupTitle;
	}

}
