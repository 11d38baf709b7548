package catalogo.model.core.EielVO;

import java.io.Serializable;

/**
 * Value Object que modela un rango de la leyenda de un mapa de municipios:
 * sus límites y su color RGB.
 */

public class LeyendaMapasMunicipiosVO implements Serializable {
	private String nameMap;
	private int idrango;
	private int minimo;
	private int maximo;
	private int rojo;
	private int verde;
	private int azul;
	
	public String getNameMap() {
		return nameMap;
	}
	public int getIdrango() {
		return idrango;
	}
	public int getMinimo() {
		return minimo;
	}
	public int getMaximo() {
		return maximo;
	}
	public int getRojo() {
		return rojo;
	}
	public int getVerde() {
		return verde;
	}
	public int getAzul() {
		return azul;
	}
	
	public LeyendaMapasMunicipiosVO(String _nameMap, int _idrango, int _minimo, int _maximo,
			int _rojo, int _verde, int _azul)
	{
		this.nameMap = _nameMap;
		this.idrango = _idrango;
		this.minimo = _minimo;
		this.maximo = _maximo;
		this.rojo = _rojo;
		this.verde = _verde;
		this.azul = _azul;
	}

}
