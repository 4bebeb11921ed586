/*
 * Round-trips a plain entity through DBCommand. Inserting two Car objects must write consecutive
 * positive ids back into them. The rows are then read back whole, filtered by a column comparison,
 * and as raw SQL rows through DbModel.
 */
package cn.com.dallevel.customer.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.db.table.DbModel;

import java.util.List;

import org.junit.Test;

import cn.com.dallevel.customer.AppTest;

public class DBCommandTest extends AppTest {
	/** Entity stored by the test: the id plus two columns. */
	public static class Car {
		public int id;
		public String plate;
		public int seats;

		public Car() {
		}

		Car(String plate, int seats) {
			this.plate = plate;
			this.seats = seats;
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void storesObjectsAndFindsThemAgain() throws Exception {
		DBCommand command = DBCommand.GetInstance(app());
		Car small = new Car("A1", 4);
		Car big = new Car("B2", 7);
		assertTrue(command.Insert(small));
		assertTrue(command.Insert(big));
		assertTrue(small.id > 0);
		assertEquals(small.id + 1, big.id);

		List<Car> all = (List<Car>) command.GetAll(Car.class);
		assertEquals(2, all.size());
		assertEquals(small.id, all.get(0).id);
		assertEquals("A1", all.get(0).plate);
		assertEquals(4, all.get(0).seats);

		// The arguments are column, value and operator, so this selects seats > 5, which only the
		// 7-seat car passes.
		List<Car> found = (List<Car>) command.GetAll(Car.class, "seats", "5", ">");
		assertEquals(1, found.size());
		assertEquals(big.id, found.get(0).id);
		assertEquals("B2", found.get(0).plate);

		List<DbModel> rows = command.GetAllBySql("SELECT plate, seats FROM Car ORDER BY id");
		assertEquals(2, rows.size());
		assertEquals("B2", rows.get(1).getString("plate"));
		// DbModel hands columns back as strings, so the integer seats reads as "7".
		assertEquals("7", rows.get(1).getString("seats"));
	}
}
