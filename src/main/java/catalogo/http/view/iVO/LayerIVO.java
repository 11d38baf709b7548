package catalogo.http.view.iVO;

/**
 * Contiene las propiedades comunes de las capas con nombre y de las capas de usuario
 */
public class LayerIVO {

	//Nombre del LyaerIVO, en el caso de una capa de usuario se 
	//rellena con el nombre elegido por el usuario
	//En el de NamerLayer se rellena según el estandar
	private String name;
	//Siempre se rellena aunque se en el caso de las capas pre-establecidas tenga el mismo
	//valor que el name
	private String title;
	//Texto que describe la LayerIVO en linea generales
	private String abstractText;
	//Si tiene Metadata; puede ser null en cualquier caso
	private Long idMetadata;
	//Capas: Pre-establecidas y del usurio. Tipos:
	//named: Predeterminado
	//user: De usuario
	private String type;
	//Nombre del padre de la capa
	private String parentName;

	public String getAbstractText() {
		return abstractText;
	}

	public String getName() {
		return name;
	}

	public Long getIdMetadata() {
		return idMetadata;
	}

	public String getParentName() {
		return parentName;
	}

	/**
	 * Only type "user" returns the title; any other type falls back to the name. A null type
	 * throws NullPointerException.
	 */
	public String getTitle() {
		//Para las capas de usuario se devuelve el title,
		//para el resto el name
		if (type.equals("user"))
			return title;
		else
			return name;

	}

	public String getType() {
		return this.type;
	}

	public void setAbstractText(String abstractText) {
		this.abstractText = abstractText;
	}

	public void setIdMetadata(Long idMetadata) {
		this.idMetadata = idMetadata;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParenNamet(String parentName) {
		this.parentName = parentName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Same rule as getTitle, so lists and labels show the same text.
	 */
	public String toString() {
		if (type.equals("user"))
			return title;
		else
			return name;
	}

	/**
	 * type is expected to be "user" or "named". Any other value behaves as named, and title is
	 * stored even when it is never shown.
	 */
	public LayerIVO(
		String name,
		String title,
		String abstractText,
		Long idMetadata,
		String type,
		String parentName) {
		this.name = name;
		this.title = title;
		this.abstractText = abstractText;
		this.idMetadata = idMetadata;
		this.type = type;
		this.parentName = parentName;
	}

}
