// Stand-in for the app's backend server, which can't be had: one user account and what belongs to it.
package backend;

import cn.com.dallevel.customer.db.MsgInfo;
import cn.com.dallevel.customer.entities.InsurDao;
import cn.com.dallevel.customer.entities.ServerPackageDao;

import com.tallator.mcarportframework.webserver.module.dto.AccountPayRecord;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A user and its account; the password is kept as the lowercase hex MD5 the app sends. */
public class Account {
	public long id;
	public long accountId;
	public String userName;
	public String password;
	public String mobile;
	public BigDecimal balance = BigDecimal.ZERO;
	public boolean autoDeduct;
	/** State.ACTIVE, or "UN" while not yet activated. */
	public String accountStatus;

	public List<CarsInfo> cars = new ArrayList<CarsInfo>();
	public List<ParkingOrderDTO> parkingOrders = new ArrayList<ParkingOrderDTO>();
	public List<ServiceOrderDTO> serviceOrders = new ArrayList<ServiceOrderDTO>();
	public List<ServerPackageDao> packages = new ArrayList<ServerPackageDao>();
	/** Insurance orders. */
	public List<InsurDao> insurances = new ArrayList<InsurDao>();
	/** Recharges and payments from the balance. */
	public List<AccountPayRecord> payRecords = new ArrayList<AccountPayRecord>();
	public List<MsgInfo> messages = new ArrayList<MsgInfo>();
	/** Feedback sent, each with title, feedbackType and content. */
	public List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();

	/** The account as the app's User. */
	public User toUser() {
		User u = new User();
		u.setId(id);
		u.setAccountId(accountId);
		u.setUserName(userName);
		u.setMobile(mobile);
		u.setBalance(balance);
		u.setAutoDeduct(autoDeduct);
		u.setAccountStatus(accountStatus);
		return u;
	}
}
