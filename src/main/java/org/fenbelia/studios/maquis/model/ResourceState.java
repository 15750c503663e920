/*
 * Tracks the group's resources as bounded counters and notifies observers when the main pools
 * change. Guns are split into main, field and temporary counts, and money and food into main and
 * field counts; the full-stock checks in their update methods look at the sum of these parts. Each
 * main update first adds any positive amount to the GameStatistics running totals, then applies
 * the cap check and clamping, then fires a resource update event. The field updates skip both
 * statistics and events.
 */
package org.fenbelia.studios.maquis.model;

import org.fenbelia.studios.maquis.model.enums.ResourceType;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;
import org.fenbelia.studios.maquis.utils.GameStatistics;

public class ResourceState extends GameStateChangeProducer{

	/**
	 * Upper bound for every counter except morale; getMaxResource returns it for all types other
	 * than MORALE.
	 */
	public static final int MAX_RESOURCE = 4;

	public static final int MAX_MORALE = 7;

	private static final int MIN_RESOURCE = 0;

	/**
	 * Morale starts at 6 of a possible 7, while the other counters start at 0.
	 */
	private int morale = 6;

	private int guns;
	
	private int gunsField;
	
	private int gunsTemp;

	private int money;
	
	private int moneyField;

	private int food;
	
	private int foodField;

	private int information;

	private int medicine;

	private int explosives;

	public int getMorale() {
		return morale;
	}

	public void updateMorale(int value) {
		// Positive changes are counted in statistics even when clamping later cuts them; for
		// example, morale 6 plus 3 records 3 but ends at 7.
		if(value > 0){
			GameStatistics.getInstance().totalMoraleTmp += value; 
		}
		
		morale += value;
		morale = Math.max(MIN_RESOURCE, Math.min(MAX_MORALE, morale));
		setChanged();
		notifyObservers(ObservableEvent.resourceUpdate(ResourceType.MORALE));
	}

	public int getGuns() {
		return guns;
	}
	
	public void updateGuns(int value) {
		// Statistics are updated before the cap check, so a gain refused at full stock is still
		// counted.
		if(value > 0){
			GameStatistics.getInstance().totalGunsTmp += value; 
		}
		
		// The block tests the combined stock, but the clamp applies only to this counter. With
		// guns 0 and gunsField 2, updateGuns(-1) passes the check and the clamp keeps guns at 0,
		// while a total of 4 refuses any gain outright.
		int sum = guns + gunsField + gunsTemp;
		
		if((sum == 0 && value < 0) || (sum >= MAX_RESOURCE && value > 0)){
			return;
		}
		
		guns += value;
		guns = Math.max(MIN_RESOURCE, Math.min(MAX_RESOURCE, guns));
		
		setChanged();
		notifyObservers(ObservableEvent.resourceUpdate(ResourceType.GUNS));
	}

	public int getGunsField() {
		return gunsField;
	}

	public void updateGunsField(int value) {
		// Field changes neither notify observers nor add to statistics.
		int sum = guns + gunsField + gunsTemp;
		
		if((sum == 0 && value < 0) || (sum >= MAX_RESOURCE && value > 0)){
			return;
		}
		
		gunsField += value;
		gunsField = Math.max(MIN_RESOURCE, Math.min(MAX_RESOURCE, gunsField));
	}
	
	public int getGunsTemp() {
		return gunsTemp;
	}
	
	public void updateGunsTemp(int value) {
		if(value > 0){
			GameStatistics.getInstance().totalGunsTmp += value; 
		}
		
		int sum = guns + gunsField + gunsTemp;
		
		if((sum == 0 && value < 0) || (sum >= MAX_RESOURCE && value > 0)){
			return;
		}
		
		gunsTemp += value;
		gunsTemp = Math.max(MIN_RESOURCE, Math.min(MAX_RESOURCE, gunsTemp));
		
		setChanged();
		notifyObservers(ObservableEvent.resourceUpdate(ResourceType.GUNS));
	}
	
	/**
	 * This is the same total that the cap checks in the gun updates use.
	 */
	public int getGunsAll() {
		return guns + gunsField + gunsTemp;
	}

	public int getMoney() {
		return money;
	}

	public void updateMoney(int money) {
		if(money > 0){
			GameStatistics.getInstance().totalMoneyTmp += money; 
		}
		
		int sum = this.money + moneyField;
		
		if((sum == 0 && money < 0) || (sum >= MAX_RESOURCE && money > 0)){
			return;
		}
		
		this.money += money;
		this.money = Math.max(MIN_RESOURCE, Math.min(MAX_RESOURCE, this.money));
		
		setChanged();
		notifyObservers(ObservableEvent.resourceUpdate(ResourceType.MONEY));
	}
	
	public int getMoneyField() {
		return moneyField;
	}

	public void updateMoneyField(int moneyField) {
		int sum = this.money + this.moneyField;
		
		if((sum == 0 && moneyField < 0) || (sum >= MAX_RESOURCE && moneyField > 0)){
			return;
		}
		
		this.moneyField += moneyField;
		this.moneyField = Math.max(MIN_RESOURCE, Math.min(MAX_RESOURCE, this.moneyField));
	}

	public int getFood() {
		return food;
	}

	public void updateFood(int food) {
		if(food > 0){
			GameStatistics.getInstance().totalFoodTmp += food; 
		}
		
		int sum = this.food + foodField;
		
		if((sum == 0 && food < 0) || (sum >= MAX_RESOURCE && food > 0)){
			return;
		}
		
		this.food += food;
		this.food = Math.max(MIN_RESOURCE, Math.min(MAX_RESOURCE, this.food));
		
		setChanged();
		notifyObservers(ObservableEvent.resourceUpdate(ResourceType.FOOD));
	}
	
	public int getFoodField() {
		return foodField;
	}

	public void updateFoodField(int foodField) {
		int sum = food + this.foodField;
		
		if((sum == 0 && foodField < 0) || (sum >= MAX_RESOURCE && foodField > 0)){
			return;
		}
		
		
		
		this.foodField += foodField;
		this.foodField = Math.max(MIN_RESOURCE, Math.min(MAX_RESOURCE, this.foodField));
	}

	public int getInformation() {
		return information;
	}

	public void updateInformation(int info) {
		
		if(info > 0){
			GameStatistics.getInstance().totalInfoTmp += info; 
		}
		
		// Information, medicine and explosives have no combined check; each clamps straight into
		// 0..MAX_RESOURCE.
		information += info;
		information = Math.max(MIN_RESOURCE, Math.min(MAX_RESOURCE, information));
		
		setChanged();
		notifyObservers(ObservableEvent.resourceUpdate(ResourceType.INFORMATION));
	}

	public int getMedicine() {
		return medicine;
	}

	public void updateMedicine(int medicine) {
		if(medicine > 0){
			GameStatistics.getInstance().totalMedicineTmp += medicine; 
		}
		
		this.medicine += medicine;
		this.medicine = Math.max(MIN_RESOURCE, Math.min(MAX_RESOURCE, this.medicine));
		
		setChanged();
		notifyObservers(ObservableEvent.resourceUpdate(ResourceType.MEDICINE));
	}

	public int getExplosives() {
		return explosives;
	}

	public void updateExplosives(int explosives) {
		if(explosives > 0){
			GameStatistics.getInstance().totalExplosivesTmp += explosives; 
		}
		
		this.explosives += explosives;
		this.explosives = Math.max(MIN_RESOURCE, Math.min(MAX_RESOURCE, this.explosives));
		
		setChanged();
		notifyObservers(ObservableEvent.resourceUpdate(ResourceType.EXPLOSIVES));
	}

	/**
	 * Reports only the main pool of each type; getResourceCountAll includes the field and
	 * temporary parts. A type not listed here returns -1.
	 */
	public int getResourceCount(ResourceType type) {
		switch (type) {
		case MORALE:
			return getMorale();
		case GUNS:
			return getGuns();
		case MONEY:
			return getMoney();
		case FOOD:
			return getFood();
		case INFORMATION:
			return getInformation();
		case MEDICINE:
			return getMedicine();
		case EXPLOSIVES:
			return getExplosives();
		default:
			return -1;
		}
	}
	
	/**
	 * For example, guns 1, gunsField 2 and gunsTemp 1 give 4 for GUNS, while morale and the
	 * single-pool types match getResourceCount.
	 */
	public int getResourceCountAll(ResourceType type) {
		switch (type) {
		case MORALE:
			return getMorale();
		case GUNS:
			return getGuns() + getGunsField() + getGunsTemp();
		case MONEY:
			return getMoney() + getMoneyField();
		case FOOD:
			return getFood() + getFoodField();
		case INFORMATION:
			return getInformation();
		case MEDICINE:
			return getMedicine();
		case EXPLOSIVES:
			return getExplosives();
		default:
			return -1;
		}
	}
	
	
	public int getMaxResource(ResourceType type) {
		switch (type) {
		case MORALE:
			return MAX_MORALE;
		default:
			return MAX_RESOURCE;
		}
	}
}
