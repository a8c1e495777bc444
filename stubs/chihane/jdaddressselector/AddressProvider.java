/*
 * Stand-in for chihane.jdaddressselector.AddressProvider (JDAddressSelector, not served by any
 * registry here): the data source the selector asks one level at a time.
 */
package chihane.jdaddressselector;

import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public interface AddressProvider {
    void provideProvinces(AddressReceiver<Province> addressReceiver);

    void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver);

    void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver);

    void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver);

    /** Takes one level's list; may be called from any thread; null or empty ends the selection. */
    interface AddressReceiver<T> {
        void send(List<T> data);
    }
}
