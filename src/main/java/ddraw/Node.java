package ddraw;

import java.awt.Point;

/**
 * A node is a leaf (both children null) or joins exactly two subtrees at a distance.
 */
public class Node{
	
	private Node lc; //fils de gauche
	private Node rc; //fils de droite
	private String name; //nom du noeud
	private int nbchild;//nombre de feuilles decendantes
	private double distance;//distance reliant les 2 fils
	private Point location; //position sur le dendro

	/**
	* Construit le Noeud
	* 
	* @param lc Node le noeud du fils de gauche
	* @param rc Node le noeud du fils de droite
	* @param name String pour le nom du cluster
	* @param dist double pour la distance reliant les 2 fils
	*/
	public Node(Node lc,Node rc,String name,double dist){
		this.lc=lc;
		this.rc=rc;
		this.name=name;
		this.distance=dist;
		location=new Point();
		nbchild=this.lc.getNbChild()+this.rc.getNbChild();
	}
	
	/**
	* Construit la feuille de l'arbre
	* 
	* @param name String indiquant le nom du point
	*/
	public Node(String name){
		this.lc=null;
		this.rc=null;
		this.name=name;
		this.distance=0;
		nbchild=1;
		location=new Point();
	}	
	
	/**
	* retourne le nb de feuilles en dessous du noeud, 1 si c'est une feuille
	* 
	* @return nbfeuilles int le nb de feuilles 
	*/
	public int getNbChild(){ return nbchild; }		

	/**
	* retourne le nom du noeud
	* 
	* @return le nom du noeud
	*/
	public String getName(){ return name; }

	/**
	* retourne le noeud se trouvant sur le
	* fils de gauche
	* 
	* @return lc Node le fils de gauche
	*/
	public Node getLc(){ return lc; }

	/**
	* retourne le noeud se trouvant sur le
	* fils de droite
	* 
	* @return rc Node le fils de droite
	*/
	public Node getRc(){ return rc; }	

	/**
	* retourne la distance entre les 2 noeuds descendants
	* 
	* @return la distance entre les 2 noeuds descendants
	*/	
	public double getDistance(){ return distance; }

	/**
	* retourne la position du noeud sur la fenetre
	* 
	* @return la position du noeud sur la fenetre
	*/
	public Point getLocation(){ return location.getLocation(); }

	/**
	* setter des coordonnees du noeud reletives a
	* la position du dendro
	* 
	* @param x abcisse du noeud
	* @param y ordonnee du noeud
	* 
	*/
	public void setLocation(int x,int y){ this.location.setLocation(x,y); }
	
}
