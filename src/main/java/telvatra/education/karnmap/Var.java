/*
 * A plain data holder for one list entry: a count, a variable string and a flag marking the chosen
 * entry. VarCustomAdapter reads all three to render a row.
 */
package telvatra.education.karnmap;

public class Var{
        int numvar;
        String vars;
        boolean esitemelegido;

        public int getNumVar() {
                return numvar;
        }
        public void setNumVar(int numvar) {
                this.numvar=numvar;
        }

        public String getVars(){

                return vars;
        }
        public void setVars(String vars){
                this.vars=vars;
        }

        /**
         * The getter and setter box and unbox the primitive field, so passing null to the setter
         * throws.
         */
        public Boolean getEsItemElegido(){
                return esitemelegido;
        }
        public void setEsItemElegido(Boolean esitemelegido){
                this.esitemelegido=esitemelegido;
        }

        public Var(int numvar, String vars, boolean esitemelegido){
                this.numvar=numvar;
                this.vars=vars;
                this.esitemelegido=esitemelegido;
        }
}
