package catalogo.http.view.iVO;

/**
 * Almacena los datos del la amplicacion de una capa a un mapa para el 
 * Catalogo.view   
*/

public class LayerInAMapIVO { 
		
	//Identificación de las capas de un usuario concreto en el mapa
	private Long idLayerInAMap;
	
	//LayerInAMap pueden tener titulo y resumen alternativos
	private String title;

	/**
	 * Alternative abstract for this placement, paired with title. The layer's own title is kept
	 * separately in titleLayer.
	 */
	private String abstractText;
	
	//La posicion de la capa en le mapa
	private int positionLayer;
	
	//El nombre del mapa al que está asignada
	private String nameMap;
	
	//El nombre de la capa
	private String nameLayer;
	
	//El nombre del estilo
	private String nameStyle;
	
	//El titulo de la capa
	private String titleLayer;
	
	//El titulo del estilo
	private String titleStyle;
	
	public String getNameMap(){
		return nameMap;
	}
	
	public void setNameMap(String name){
		this.nameMap = name;
	}
	
	public String getNameLayer(){
		return nameLayer;
	}
	
	public void setNameLayer(String name){
		this.nameLayer = name;
	}
	
	public Long getIdLayerInAMap(){
		return idLayerInAMap;
	}
	
	public void setAbstractText(String abstractText) {
		this.abstractText = abstractText;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public int getPositionLayer(){
		return positionLayer;
	}
	
	public void setPostionLayer(int pos){
		this.positionLayer = pos;
	}
	
	public String getAbstractText() {
		return abstractText;
	}

	
	public void setIdLayerInAMap(Long idLayerInAMap){
		this.idLayerInAMap = idLayerInAMap;
	}
	
	/**
	 * Always empty, so anything that prints this object directly shows nothing.
	 */
	public String toString() {
		return "";
	}

	public String getNameStyle(){
		return nameStyle;
	}
	
	public void setNameStyle(String name){
		this.nameStyle = name;
	}
	
	/**
	 * Returned as stored, with no fallback to the name, unlike LayerIVO.getTitle.
	 */
	public String getTitle() {
		return title;
			
	}

	public String getTitleLayer(){
		return titleLayer;
	}
	
	public String getTitleStyle(){
		return titleStyle;
	}
	
	public void setTitleLayer(String titleLayer){
		this.titleLayer = titleLayer;
	}
	
	public void setTitleStyle(String titleStyle){
		this.titleStyle = titleStyle;
	}
	
	/**
	 * title and abstractText belong to this placement, while titleLayer and titleStyle are the
	 * layer's and style's own titles. positionLayer is an int, so it always has a value even when
	 * none was meant.
	 */
	public LayerInAMapIVO(Long idLayerInAMap, 
						  String title, 
						  String abstractText, 
						  String nameMap, 
						  String nameLayer, 
						  String nameStyle, 
						  int positionLayer, 
						  String titleLayer, 
						  String titleStyle) {
		this.idLayerInAMap = idLayerInAMap;
		this.title = title;
		this.abstractText = abstractText;
		this.nameMap = nameMap;
		this.nameLayer = nameLayer;
		this.nameStyle = nameStyle;
		this.positionLayer = positionLayer;
		this.titleLayer = titleLayer;
		this.titleStyle = titleStyle;
	}
}
