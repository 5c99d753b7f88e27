package ddraw;

import java.util.Vector;

/*
la classe Points permet d'avoir 1 point avec ses coords
ou un cluster regroupant plusieurs points
*/

public class Points {

    private String name;/* nom du point (peut etre un cluster) */
    private double[] coords;/* tableau de reel */
    private int flagCluster;/* 0= faux 1= vrai */
    private Vector vcluster;/* vector de regroupement qui indique ce que contient 1 clusrer */

    /*
    * cree 1 point simple,
    * donc non cluster
    * @param coords les coords du points
    * @param name le nom du point
    */
    public Points(double[] coords, String name){
   		// The array is stored as given, not copied.
   		this.coords=coords;
   		this.name=name;
   		flagCluster=0;
    }
	
	
	/*
    * cree 1 points que l'on identifiera par cluster
    * un cluster se caracterise par la liste de points qu'il contient
    * @param vcluster le vector contenant le groupement
    * @param name le nom du cluster
    */
    public Points(Vector vcluster, String name){
   		this.vcluster=vcluster;
   		this.name=name;
   		flagCluster=1;
    }
    

    /*
    * recupere les points composants le cluster
    * @return un vector des points composant cluster
    */
    
    public Vector getClusterPoints(){
		return vcluster;
    }
    
    /*
    * renvoie les coords
    * @return les coords du point
    */
    	
    public double[] getCoords(){
	
      return coords;
    }


    /*
    * renvoie le nom
    * @return le nom du point
    */
    
    public String getName(){
        return name;
    }
    
    /*
    * verifie si 1 points est un cluster
    * @return vrai ou faux
    */
    
    public boolean isCluster(){
    	if(flagCluster==0){
		return false;
	}else{
		return true;
	}
    }


}
