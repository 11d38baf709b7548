/*
 * Holds one association of a map name, an index name and a table name with a float weight. A
 * constructor fills all four fields, and plain getters and setters read or replace them one at a
 * time.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;

/**
 * Value Object que asocia un índice de una tabla a un mapa, con su peso.
 * 
 */

public class AtributoIndiceMapVO implements Serializable {
	private String nameMap;
	private String nameIndex;
	private String nameTable;
	private float peso;
	


	
	
	public String getNameIndex() {
		return nameIndex;
	}
	public void setNameIndex(String nameIndex) {
		this.nameIndex = nameIndex;
	}
	public String getNameMap() {
		return nameMap;
	}
	public void setNameMap(String nameMap) {
		this.nameMap = nameMap;
	}
	
	public float getPeso() {
		return peso;
	}
	public void setPeso(float peso) {
		this.peso = peso;
	}
	
	
	
	public String getNameTable() {
		return nameTable;
	}
	public void setNameTable(String nameTable) {
		this.nameTable = nameTable;
	}
	
	/**
	 * Arguments run map, index, weight, table, which is not the field order, so the table name
	 * comes last.
	 */
	public AtributoIndiceMapVO(String _nameMap, String _nameIndex,float _peso, String _nameTable)
	{
		this.nameMap=_nameMap; this.nameIndex=_nameIndex; this.peso=_peso; this.nameTable=_nameTable;
	}

}
