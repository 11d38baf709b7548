/*
 * Mutable holder linking a layer name to a style name under a Long id that may be null.
 */
package catalogo.desktopApp.view.wVO;

/**
 * Vista objeto que representa o objeto LayerStyle (Layer e o estilo associado
 * para ela)
 */
public class LayerStyleWVO {
	private Long idLayerStyle;
	private String nameLayer;
	private String nameStyle;

	public void setNameLayer(String nameLayer) {
		this.nameLayer = nameLayer;
	}

	/**
	 * Named setStyle rather than setNameStyle, but it writes the nameStyle field that getNameStyle
	 * returns.
	 */
	public void setStyle(String nameStyle) {
		this.nameStyle = nameStyle;
	}

	public String getNameLayer() {
		return nameLayer;
	}

	public String getNameStyle() {
		return nameStyle;
	}

	public void setIdLayerStyle(Long id) {
		this.idLayerStyle = id;
	}

	public Long getIdLayerStyle() {
		return idLayerStyle;
	}

	/**
	 * Returns an empty string regardless of the field values.
	 */
	public String toString() {
		return "";
	}

	/**
	 * The id comes first here, ahead of the two names.
	 */
	public LayerStyleWVO(Long idLayerStyle, String nameLayer, String nameStyle) {
		this.nameLayer = nameLayer;
		this.nameStyle = nameStyle;
		this.idLayerStyle = idLayerStyle;
	}
}
