package telvatra.education.karnmap;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Esta clase permite la interacción entre el fragment y el container (por
 * ejemplo, número total de fragmentos, su título, etc.).
 */
class MyAdapter extends FragmentPagerAdapter {
	
	/** Se buscará todo con getItem y en su momento obtendrá los datos. */
	public MyAdapter(FragmentManager fragmentManager, String sfuncionintroducida, String stv1, String stv2, String stv3, String sminiterminos, String smaxiterminos, String sfuncionreducida) {
		// Only the texts are kept. Each getItem call builds a new fragment from them.
		super(fragmentManager);
		this.sfuncionintroducida = sfuncionintroducida;
		this.stv1 = stv1;
		this.stv2 = stv2;
		this.stv3 = stv3;
		this.sminiterminos = sminiterminos;
		this.smaxiterminos = smaxiterminos;
		this.sfuncionreducida = sfuncionreducida;
	}

	private String sfuncionintroducida;
	private String stv1, stv2, stv3, sminiterminos, smaxiterminos, sfuncionreducida;

	/**
	 * Devuelve el fragmento de una posición (position) concreta dentro del
	 * container.
	 * 
	 * @param position La posición del fragmento solicitado.
	 * @return El fragmento solicitado.
	 */
	@Override
	public Fragment getItem(int position) {
		// Positions 0 to 4 must appear in the same order as the titles in getPageTitle. Any other
		// position yields null.
		if (position == 0)
			return TraduccionFragmentInicial.newInstance(sfuncionintroducida);
		if (position == 1)
			return TraduccionFragmentTabla.newInstance(stv1, stv2, stv3);
		if (position == 2)
			return TraduccionFragmentMiniterminos.newInstance(sminiterminos);
		if (position == 3)
			return TraduccionFragmentMaxiterminos.newInstance(smaxiterminos);
		if (position == 4)
			return TraduccionFragmentReducida.newInstance(sfuncionreducida);
		
		return null;
	}

	/**
	 * Devuelve el número total de fragmentos en el container (contenedor).
	 * 
	 * @return El número total de fragmentos en la página.
	 */
	@Override
	public int getCount() {
		// This must equal the number of positions handled in getItem and getPageTitle, or the
		// pager would receive null fragments.
		return 5;
	}

	/**
	 * Devuelve el título de un fragmento concreto en el container, variable
	 * según su posición interna; sin necesidad de coger el valor del ViewPager.
	 * 
	 * @param position La posición del fragmento.
	 * @return El título del fragmento solicitado.
	 */

	@Override
	public CharSequence getPageTitle(int position) {
		// The titles are fixed English strings, not resources, so they are not localised.
		if (position == 0)
			return "F(in)";
		if (position == 1)
			return "Truth table";
		if (position == 2)
			return "Sum(miniterms)";
		if (position == 3)
			return "Prod(Maxiterms)";
		if (position == 4)
			return "F(simpl)";
		
		return null;

	}
}
