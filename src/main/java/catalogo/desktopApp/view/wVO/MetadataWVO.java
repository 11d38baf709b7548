package catalogo.desktopApp.view.wVO;

/**
 * Vista objeto para representar a vista objeto da tabela Metadata
 * 
 * 
 */

public class MetadataWVO {

	private Long idMetadata;
	private String xml;

	/**
	 * XML is in capitals, so the accessors are getXML and setXML, not getXml.
	 */
	public String getXML() {
		return this.xml;
	}

	public void setXML(String xml) {
		this.xml = xml;
	}

	public void setIdMetadata(Long id) {
		this.idMetadata = id;
	}

	public Long getIdMetadata() {
		return idMetadata;
	}
	
	/**
	 * The id comes first, then the xml text.
	 */
	public MetadataWVO(Long idMetadata, String xml) {
		this.xml = xml;
		this.idMetadata = idMetadata;
	}
	
}
