/*
 * Reads a product term such as "A¬BC" into its variable letters and a matching string of values,
 * where '0' marks a letter preceded by '¬' and '1' a plain letter, and stores the box geometry
 * given to the constructor. getCoordenadaYDePata then uses the letter count as the number of
 * inputs and spreads them vertically between 0.25 and 1.75 steps below comienzo_y.
 */
package telvatra.education.karnmap;

class AND {

    public String variables="";
    public String valores_variables="";

    public String ssumando;
    public int comienzo_x;
    public int comienzo_y;
    public int fin_x;
    public int fin_y;
    public double paso;

    public AND(String ssumando,int comienzo_x, int comienzo_y, int fin_x, int fin_y, double paso){
        this.ssumando=ssumando;
        this.comienzo_x=comienzo_x;
        this.comienzo_y=comienzo_y;
        this.fin_x=fin_x;
        this.fin_y=fin_y;
        this.paso=paso;

        // Example: "A¬BC" gives variables "ABC" and valores_variables "101"; on '¬' the index is
        // advanced once more so the following character is read as the negated letter.
        for (int i=0; i<ssumando.length(); i++) {
            
                if (ssumando.charAt(i) == '¬') {
                    valores_variables=valores_variables+"0";
                    i++;
                    variables=variables+ssumando.charAt(i);
                }
                else {
                    valores_variables=valores_variables+"1";
                    variables=variables+ssumando.charAt(i);
            }
        }
    }

    public int getNumPatas()
    {
        return variables.length();
    }

    /**
     * Offsets are fixed per count from 1 to 7; with comienzo_y 100 and paso 40, two inputs land at
     * 120 and 160. Any count above 7 or of zero, any numero at or beyond the count, and any
     * negative numero all leave res at -1.
     */
    public int getCoordenadaYDePata(int numero)
    {
        int res=-1;

        int patas=getNumPatas();
        if (numero>=patas) return -1;

        if (patas==1) {
            if (numero==0) res=(int)(comienzo_y+paso*1);
        }
        else if (patas==2) {
            if (numero==0) res=(int)(comienzo_y+paso*0.5);
            else if (numero==1) res=(int)(comienzo_y+paso*1.5);
        }
        else if (patas==3) {
            if (numero==0) res=(int)(comienzo_y+paso*0.5);
            else if (numero==1) res=(int)(comienzo_y+paso*1);
            else if (numero==2) res=(int)(comienzo_y+paso*1.5);
        }
        else if (patas==4) {
            if (numero==0) res=(int)(comienzo_y+paso*0.25);
            else if (numero==1) res=(int)(comienzo_y+paso*0.75);
            else if (numero==2) res=(int)(comienzo_y+paso*1.25);
            else if (numero==3) res=(int)(comienzo_y+paso*1.75);
        }
        else if (patas==5) {
            if (numero==0) res=(int)(comienzo_y+paso*0.4);
            else if (numero==1) res=(int)(comienzo_y+paso*0.7);
            else if (numero==2) res=(int)(comienzo_y+paso*1);
            else if (numero==3) res=(int)(comienzo_y+paso*1.3);
            else if (numero==4) res=(int)(comienzo_y+paso*1.6);
        }
        else if (patas==6) {
            if (numero==0) res=(int)(comienzo_y+paso*0.25);
            else if (numero==1) res=(int)(comienzo_y+paso*0.55);
            else if (numero==2) res=(int)(comienzo_y+paso*0.85);
            else if (numero==3) res=(int)(comienzo_y+paso*1.15);
            else if (numero==4) res=(int)(comienzo_y+paso*1.45);
            else if (numero==5) res=(int)(comienzo_y+paso*1.75);
        }
        else if (patas==7) {
            if (numero==0) res=(int)(comienzo_y+paso*0.25);
            else if (numero==1) res=(int)(comienzo_y+paso*0.5);
            else if (numero==2) res=(int)(comienzo_y+paso*0.75);
            else if (numero==3) res=(int)(comienzo_y+paso*1);
            else if (numero==4) res=(int)(comienzo_y+paso*1.25);
            else if (numero==5) res=(int)(comienzo_y+paso*1.5);
            else if (numero==6) res=(int)(comienzo_y+paso*1.75);
        }

        return res;
    }



}
