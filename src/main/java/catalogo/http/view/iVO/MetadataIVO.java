package catalogo.http.view.iVO;

/**
 * Almacena los ficheros XML que contienen la Metadata con el format de OGC 
 *listo para ser mostrado y datos comunes de los ficheros
 */

public class MetadataIVO{
	
	//Xml transformado
	private String xml;
	//Id de la Metadata
	private Long idMetadata;
	
	public String getXML(){
		return this.xml;		
	}
	
	public void setXML(String xml){
		this.xml = xml;	
	}
	
	public void setIdMetadata(Long id){
		this.idMetadata = id;
	}
	
	public Long getIdMetadata(){
		return this.idMetadata;
	}
	
	/**
	 * Takes the id first and the text second. AdapterManager passes XML already translated for
	 * display.
	 */
	public MetadataIVO(Long idMetadata,String xml) {
		this.xml = xml;
		this.idMetadata = idMetadata;
		
	}

}
