package catalogo.http.view.iVO;

/**
 * Contiene las propiedades comunes de los estilos con nombre y de los estilos de usuario
 */
public class StyleIVO{
	
	//Nombre del StyleIVO, en el caso de un estilo de usuario de rellena con el nombre elegido
	// por el usaurio
	// En el caso de un NamedStyleIVO se rellena según el estandar
	private String name;
	//Siempre se rellena aunque sea en el caso de los estilos pre-establecidos
	//pero solo se utiliza en el caso de los de usuario
	private String title;
	//Texto que describe el StyleIVO en linea generales
	private String abstractText;
	
	//Para determinar si es default o no
	private boolean isDefault;
	
	//Si tiene Metadata; puede ser null en cualquier caso
	private Long idMetadata;

	//Estilos: Pre-establecidos y del usurio. Tipos:
	//named: Predeterminado
	//user: De usuario
	private String type;

	public String getAbstractText() {
		return abstractText;
	}

	public Long getIdMetadata() {
		return idMetadata;
	}

	/**
	 * Styles built by AdapterManager from a NamedStyleVO always report false here.
	 */
	public boolean getIsDefault() {
		return isDefault;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only type "user" returns the title, so named styles show their name. A null type throws
	 * NullPointerException.
	 */
	public String getTitle() {
		//Para los estilos de usuario se devuelve el title,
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

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Same rule as getTitle, so the displayed text matches.
	 */
	public String toString() {
		if (type.equals("user"))
			return title;
		else
			return name;
	}

	/**
	 * @param name
	 * @param title
	 * @param abstractText
	 * @param isDefault
	 * @param idMetadata
	 * @param type
	 */
	public StyleIVO(
		String name,
		String title,
		String abstractText,
		boolean isDefault,
		Long idMetadata,
		String type) {
		// Any type other than "user" is treated as named. A null type makes getTitle and toString
		// throw.
		this.name = name;
		this.idMetadata = idMetadata;
		this.title = title;
		this.abstractText = abstractText;
		this.isDefault = isDefault;
		this.type = type;

	}

}
